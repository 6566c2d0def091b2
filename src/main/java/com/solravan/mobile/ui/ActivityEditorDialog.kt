/*
 * Modal form that creates or edits one scheduled activity. Its fields start from the activity in
 * activityEditor or from defaults, and live in local state while the user types. They are handed
 * to the view model in one saveActivity call on Save. Closing by any route clears both the
 * new-activity flag and the editor item, which removes the dialog on the next composition.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.solravan.mobile.data.ActivityTypeOption
import com.solravan.mobile.data.RepeatOption
import com.solravan.mobile.data.ScheduledActivityEntity
import java.time.LocalDate

/**
 * Shown while showNewActivity is set (a new activity dated today) or activityEditor holds the
 * activity being edited.
 */
@Composable
internal fun ActivityEditorDialog(
    viewModel: SkyCreatorViewModel,
    showNewActivity: MutableState<Boolean>,
    activityEditor: MutableState<ScheduledActivityEntity?>,
) {
    val existing = activityEditor.value
    // Returning here drops every remembered field, so reopening always starts from fresh values.
    if (!showNewActivity.value && existing == null) return
    // Keyed on existing so choosing another activity reloads every field; a new activity is keyed
    // on null.
    val title = remember(existing) { mutableStateOf(existing?.title.orEmpty()) }
    // Dates are kept as ISO text, the same form LocalDate.toString gives.
    val date = remember(existing) { mutableStateOf(existing?.date ?: LocalDate.now().toString()) }
    val time = remember(existing) { mutableStateOf(existing?.time.orEmpty()) }
    val type = remember(existing) { mutableStateOf(existing?.activityType ?: ActivityTypeOption.entries.first().label) }
    val repeat = remember(existing) { mutableStateOf(existing?.repeatMode ?: RepeatOption.entries.first().label) }
    val weekdays = remember(existing) {
        // The stored comma list becomes a set: "a,b" gives {a, b}, and an empty string gives an
        // empty set because the lone blank piece is filtered out.
        mutableStateOf(existing?.customWeekdays.orEmpty().split(",").filter { it.isNotBlank() }.toSet())
    }
    val notes = remember(existing) { mutableStateOf(existing?.notes.orEmpty()) }
    val notifications = remember(existing) { mutableStateOf(existing?.notificationsEnabled ?: true) }
    val paused = remember(existing) { mutableStateOf(existing?.paused ?: false) }
    // Clears both triggers so the dialog closes whichever way it was opened.
    val close = {
        showNewActivity.value = false
        activityEditor.value = null
    }
    // Save passes existing, null for a new activity, with every field as typed, then closes at
    // once without waiting on the view model.
    AlertDialog(
        onDismissRequest = close,
        // The dialog sizes itself; the platform's default width never settles under Robolectric.
        properties = DialogProperties(usePlatformDefaultWidth = false),
        title = { Text(if (existing == null) "New activity" else "Edit activity") },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item { ActivityEditorTitleItem(title)(this) }
                item { ActivityEditorDateItem(date)(this) }
                item { ActivityEditorTimeItem(time)(this) }
                item { ActivityEditorTypeChips(type)(this) }
                item { ActivityEditorRepeatChips(repeat)(this) }
                item { with(WeekdaysChipRowItem(weekdays, repeat)) { invoke() } }
                item { ActivityEditorNotesItem(notes)(this) }
                item { with(NotificationSwitchItem(notifications)) { invoke() } }
                item { with(PausedSwitchItem(paused)) { invoke() } }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.saveActivity(
                        existing,
                        title.value,
                        notes.value,
                        date.value,
                        time.value,
                        type.value,
                        notifications.value,
                        repeat.value,
                        weekdays.value,
                        paused.value,
                    )
                    close()
                },
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
    )
}
