/*
 * Wraps the three DAOs: it republishes their observed rows as flows, combines content and
 * activities into summary counts, and sends saves to insert or update depending on the id.
 * clearAll empties content and activities and resets settings.
 */
package com.solravan.mobile.data

import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SkyCreatorRepository(
    private val contentDao: ContentDao,
    private val activityDao: ActivityDao,
    private val settingsDao: SettingsDao,
) {
    val contentItems: Flow<List<ContentItemEntity>> = contentDao.observeAll()
    val activities: Flow<List<ScheduledActivityEntity>> = activityDao.observeAll()
    val settings: Flow<AppSettingsEntity?> = settingsDao.observe()

    /**
     * Recomputed each time either list emits, and today and the current time are read at that
     * moment, so the result does not change on its own as the clock moves.
     */
    val homeStats: Flow<HomeStats> = combine(contentItems, activities) { items, entries ->
        val today = LocalDate.now().toString()
        // "HH:mm", comparable with the stored activity time
        val nowTime = LocalTime.now().toString().take(5)
        // The comparisons are on strings. An unpaused entry counts if its date is later, or if it
        // is today at or after the current minute: at 14:30 today, 14:30 counts and 14:29 does
        // not. Entries are then ordered by date and then by time, so nextUp is the earliest.
        val upcoming = entries
            .filter { !it.paused && (it.date > today || (it.date == today && it.time >= nowTime)) }
            .sortedWith(compareBy<ScheduledActivityEntity> { it.date }.thenBy { it.time })
        HomeStats(
            upcomingActivities = upcoming.size,
            savedTemplates = items.size,
            nextUp = upcoming.firstOrNull(),
        )
    }

    /**
     * Id 0 means a new row, and insert returns the generated id. Any other id updates the existing
     * row and returns that same id.
     */
    suspend fun saveContent(item: ContentItemEntity): Long =
        if (item.id == 0L) contentDao.insert(item) else {
            contentDao.update(item)
            item.id
        }

    suspend fun deleteContent(item: ContentItemEntity) {
        contentDao.delete(item)
    }

    suspend fun saveActivity(item: ScheduledActivityEntity): Long =
        if (item.id == 0L) activityDao.insert(item) else {
            activityDao.update(item)
            item.id
        }

    suspend fun deleteActivity(item: ScheduledActivityEntity) {
        activityDao.delete(item)
    }
    suspend fun findActivity(id: Long): ScheduledActivityEntity? = activityDao.findById(id)

    suspend fun saveSettings(settings: AppSettingsEntity) {
        settingsDao.save(settings)
    }

    /**
     * Settings are reset by saving a default AppSettingsEntity rather than deleting the row.
     */
    suspend fun clearAll() {
        contentDao.clear()
        activityDao.clear()
        settingsDao.save(AppSettingsEntity())
    }
}
