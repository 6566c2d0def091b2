/*
 * Schedules one-shot wake-up alarms that deliver ReminderReceiver broadcasts for scheduled
 * activities, and works out when each should next fire. schedule always cancels the activity's
 * existing alarm before it decides whether to set a new one. cancel and pendingIntent both use the
 * activity id as the request code, so they refer to the same PendingIntent. nextTriggerMillis
 * derives the time from the entity's date, time, repeat mode and weekday list in the device's
 * zone. Each schedule call sets at most one alarm, and the receiver does not re-arm it.
 */
package com.solravan.mobile.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.solravan.mobile.data.RepeatOption
import com.solravan.mobile.data.ScheduledActivityEntity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

class NotificationScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Creating a channel whose id already exists does not duplicate it. The receiver posts to
     * CHANNEL_ID, so this must run before the first reminder fires on API 26 and above.
     */
    fun ensureChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Sky Creator Pro reminders",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Local creator schedule reminders"
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    fun schedule(activity: ScheduledActivityEntity, globalNotificationsEnabled: Boolean = true) {
        // Cancelling first means a paused or muted activity loses any alarm set earlier, rather
        // than merely skipping a new one.
        cancel(activity.id)
        if (!globalNotificationsEnabled || activity.paused || !activity.notificationsEnabled) return

        // Null means the date or time failed to parse or no date in the look-ahead window matched,
        // so the activity is left with no alarm.
        val nextTrigger = activity.nextTriggerMillis() ?: return
        val pendingIntent = pendingIntent(activity)

        // When exact alarms are not permitted on API 31 and above, the inexact call is used
        // instead, so the reminder may arrive later than requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTrigger, pendingIntent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTrigger, pendingIntent)
        }
    }

    fun cancel(id: Long) {
        // This intent carries no extras, but PendingIntent matching ignores extras, so the same
        // receiver and request code find the alarm that schedule set.
        val intent = Intent(context, ReminderReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
     * rescheduled alarm carries the current title and type.
     */
    private fun pendingIntent(activity: ScheduledActivityEntity): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            putExtra(ReminderReceiver.EXTRA_ID, activity.id)
            putExtra(ReminderReceiver.EXTRA_TITLE, activity.title)
            putExtra(ReminderReceiver.EXTRA_TYPE, activity.activityType)
        }
        return PendingIntent.getBroadcast(
            context,
            activity.id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val CHANNEL_ID = "sky_creator_schedule_reminders"
    }
}

// Looks ahead from today through the next 30 days for the first date matching the repeat mode
// whose time is still ahead.
fun ScheduledActivityEntity.nextTriggerMillis(): Long? {
    // Both now() calls also use the system default zone, so the comparison and the final
    // conversion agree.
    val zone = ZoneId.systemDefault()
    val today = LocalDate.now()
    val startDate = runCatching { LocalDate.parse(date) }.getOrNull() ?: return null
    val startTime = runCatching { LocalTime.parse(time) }.getOrNull() ?: return null

    val now = LocalDateTime.now()
    // The window holds 31 dates, offsets 0 through 30. A one-off activity dated beyond it, or a
    // weekday list matching none of them, yields null.
    val candidateDates = (0..30).map { today.plusDays(it.toLong()) }
    val matchingDate = candidateDates.firstOrNull { candidate ->
        if (candidate < startDate || LocalDateTime.of(candidate, startTime) <= now) return@firstOrNull false
        when (repeatMode) {
            RepeatOption.EveryDay.label -> true
            // For example, with startDate a Tuesday at 09:00 and now Tuesday at 10:00, today is
            // skipped and the Tuesday 7 days out is chosen.
            RepeatOption.EveryWeek.label -> candidate.dayOfWeek == startDate.dayOfWeek
            // Entries must equal DayOfWeek names exactly: "MONDAY,FRIDAY" matches a Friday, but "
            // FRIDAY" with a leading space does not.
            RepeatOption.CustomWeekdays.label -> customWeekdays
                .split(",")
                .filter { it.isNotBlank() }
                .contains(candidate.dayOfWeek.name)
            else -> candidate == startDate
        }
    } ?: return null

    // Dates whose time has already passed were skipped above, so this trigger is still ahead.
    val trigger = LocalDateTime.of(matchingDate, startTime)
    return trigger.atZone(zone).toInstant().toEpochMilli()
}
