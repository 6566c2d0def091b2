/*
 * Merges four repository flows into one UI state and checks form input before saving content items
 * and scheduled activities through the repository. It keeps notification scheduling in step with
 * saved activities and reports each outcome as a one-shot text message. Each save checks its input
 * at once, then writes and reports inside a coroutine. The pause, notification and move helpers
 * all rebuild the activity and pass it to saveActivity, so the same checks and rescheduling run
 * for them. Settings saves and clearing act on the activity list held in the current uiState
 * snapshot.
 */
package com.solravan.mobile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solravan.mobile.data.ActivityTypeOption
import com.solravan.mobile.data.AppSettingsEntity
import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.ContentStatusOption
import com.solravan.mobile.data.PlatformOption
import com.solravan.mobile.data.RepeatOption
import com.solravan.mobile.data.ScheduledActivityEntity
import com.solravan.mobile.data.SkyCreatorRepository
import com.solravan.mobile.notifications.NotificationScheduler
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SkyCreatorViewModel(
    private val repository: SkyCreatorRepository,
    private val notificationScheduler: NotificationScheduler
) : ViewModel() {
    /**
     * combine emits only after all four sources have emitted once, and a null settings row is
     * replaced by default settings. Until then, and whenever nothing collects it, value holds
     * MobileUiState() or the last combined state. Methods below read value, so they act on that
     * snapshot. Upstream collection stays alive for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<MobileUiState> = combine(
        repository.contentItems,
        repository.activities,
        repository.settings,
        repository.homeStats
    ) { content, activities, settings, stats ->
        MobileUiState(content, activities, settings ?: AppSettingsEntity(), stats)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MobileUiState())

    /**
     * With no replay, a message emitted while no collector is active is lost. The one-slot buffer
     * lets emit return without waiting for a slow collector.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages = _messages

    /**
     * Only a denial produces a message; a grant needs no action here.
     */
    fun onNotificationPermissionResult(granted: Boolean) {
        if (!granted) showMessage("Notifications are off until permission is enabled in Android settings.")
    }

    fun saveContent(
        existing: ContentItemEntity?,
        title: String,
        notes: String,
        platform: String,
        status: String,
        plannedUploadDate: String?
    ) {
        val cleanTitle = title.trim()
        if (cleanTitle.isBlank()) {
            showMessage("Title is required.")
            return
        }
        // A null or blank date is allowed, but any other text must parse as an ISO date. A month
        // written with one digit, such as 3 instead of 03, fails.
        if (!plannedUploadDate.isNullOrBlank() && runCatching { LocalDate.parse(plannedUploadDate) }.isFailure) {
            showMessage("Upload date must use YYYY-MM-DD.")
            return
        }
        // A null existing gives id 0, while an edit keeps the item's id and createdAtMillis. A
        // blank platform falls back to the YouTube label, a blank status to the Idea label, and a
        // blank date is stored as null.
        viewModelScope.launch {
            repository.saveContent(
                ContentItemEntity(
                    id = existing?.id ?: 0,
                    title = cleanTitle,
                    notes = notes.trim(),
                    platform = platform.ifBlank { PlatformOption.YouTube.label },
                    status = status.ifBlank { ContentStatusOption.Idea.label },
                    createdAtMillis = existing?.createdAtMillis ?: System.currentTimeMillis(),
                    plannedUploadDate = plannedUploadDate?.takeIf { it.isNotBlank() }
                )
            )
            // This message is sent only after the repository call returns normally.
            showMessage("Content saved.")
        }
    }

    fun deleteContent(item: ContentItemEntity) {
        viewModelScope.launch {
            repository.deleteContent(item)
            showMessage("Content deleted.")
        }
    }

    fun saveActivity(
        existing: ScheduledActivityEntity?,
        title: String,
        notes: String,
        date: String,
        time: String,
        activityType: String,
        notificationsEnabled: Boolean,
        repeatMode: String,
        customWeekdays: Set<String>,
        paused: Boolean
    ) {
        val cleanTitle = title.trim()
        if (cleanTitle.isBlank()) {
            showMessage("Activity title is required.")
            return
        }
        // Unlike content, an activity must have a date and a time.
        if (runCatching { LocalDate.parse(date) }.isFailure) {
            showMessage("Date must use YYYY-MM-DD.")
            return
        }
        // LocalTime.parse needs a two-digit hour. 09:30 and 09:30:15 pass, while 9:30 fails.
        if (runCatching { LocalTime.parse(time) }.isFailure) {
            showMessage("Time must use HH:MM.")
            return
        }

        viewModelScope.launch {
            // Date and time are stored as the original strings. The weekday set is joined with
            // commas, so Mon and Wed become "Mon,Wed" in set order.
            val item = ScheduledActivityEntity(
                id = existing?.id ?: 0,
                title = cleanTitle,
                notes = notes.trim(),
                date = date,
                time = time,
                activityType = activityType.ifBlank { ActivityTypeOption.RecordVideo.label },
                notificationsEnabled = notificationsEnabled,
                repeatMode = repeatMode.ifBlank { RepeatOption.None.label },
                customWeekdays = customWeekdays.joinToString(","),
                paused = paused
            )
            // The id returned by the repository is used for scheduling, so a new item is scheduled
            // under that id and not under 0.
            val savedId = repository.saveActivity(item)
            // The global notification flag comes from the uiState snapshot, which holds default
            // settings until the settings flow has emitted.
            notificationScheduler.schedule(item.copy(id = savedId), uiState.value.settings.notificationsEnabled)
            showMessage("Schedule saved.")
        }
    }

    fun deleteActivity(item: ScheduledActivityEntity) {
        viewModelScope.launch {
            // The alarm is cancelled by the item's id before the row is removed.
            notificationScheduler.cancel(item.id)
            repository.deleteActivity(item)
            showMessage("Schedule deleted.")
        }
    }

    /**
     * The split undoes the comma join. The filter matters because splitting an empty string gives
     * one empty entry, which would otherwise become a weekday.
     */
    fun toggleActivityPaused(item: ScheduledActivityEntity) {
        saveActivity(
            existing = item,
            title = item.title,
            notes = item.notes,
            date = item.date,
            time = item.time,
            activityType = item.activityType,
            notificationsEnabled = item.notificationsEnabled,
            repeatMode = item.repeatMode,
            customWeekdays = item.customWeekdays.split(",").filter { it.isNotBlank() }.toSet(),
            paused = !item.paused
        )
    }

    fun toggleActivityNotifications(item: ScheduledActivityEntity) {
        saveActivity(
            existing = item,
            title = item.title,
            notes = item.notes,
            date = item.date,
            time = item.time,
            activityType = item.activityType,
            notificationsEnabled = !item.notificationsEnabled,
            repeatMode = item.repeatMode,
            customWeekdays = item.customWeekdays.split(",").filter { it.isNotBlank() }.toSet(),
            paused = item.paused
        )
    }

    /**
     * LocalDate.toString gives the ISO form, so the moved date passes the date check in
     * saveActivity.
     */
    fun moveActivity(item: ScheduledActivityEntity, date: LocalDate) {
        saveActivity(
            existing = item,
            title = item.title,
            notes = item.notes,
            date = date.toString(),
            time = item.time,
            activityType = item.activityType,
            notificationsEnabled = item.notificationsEnabled,
            repeatMode = item.repeatMode,
            customWeekdays = item.customWeekdays.split(",").filter { it.isNotBlank() }.toSet(),
            paused = item.paused
        )
    }

    fun saveSettings(settings: AppSettingsEntity) {
        viewModelScope.launch {
            repository.saveSettings(settings)
            // Every activity in the snapshot is rescheduled with the new global flag, and only
            // after the settings are saved.
            uiState.value.activities.forEach { notificationScheduler.schedule(it, settings.notificationsEnabled) }
            showMessage("Settings saved.")
        }
    }

    fun clearAllData() {
        viewModelScope.launch {
            // Ids come from the snapshot before clearAll, so each listed activity's alarm is
            // cancelled first.
            uiState.value.activities.forEach { notificationScheduler.cancel(it.id) }
            repository.clearAll()
            showMessage("Local data cleared.")
        }
    }

    /**
     * Emitting in a launched coroutine lets callers that are not coroutines post messages.
     */
    fun showMessage(message: String) {
        viewModelScope.launch { _messages.emit(message) }
    }
}
