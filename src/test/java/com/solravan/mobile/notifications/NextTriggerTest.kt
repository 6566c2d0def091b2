/*
 * Checks nextTriggerMillis on ScheduledActivityEntity by converting its result back to a local
 * date in the system zone. Repeating activities must land on the next matching day still ahead.
 * One-off activities in the past, or with a time that cannot be parsed, must give null.
 */
package com.solravan.mobile.notifications

import com.solravan.mobile.data.ScheduledActivityEntity
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NextTriggerTest {
    private val today = LocalDate.now()

    // 00:00 has always passed today, so the trigger falls on a later matching day.
    private fun triggerDate(date: LocalDate, repeat: String, weekdays: String = "", time: String = "00:00") =
        ScheduledActivityEntity(
            title = "Stream", notes = "", date = date.toString(), time = time, activityType = "Upload video",
            notificationsEnabled = true, repeatMode = repeat, customWeekdays = weekdays, paused = false,
        ).nextTriggerMillis()?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }

    @Test
    fun repeatsTakeTheNextMatchingDayStillAhead() {
        assertEquals(today.plusDays(1), triggerDate(today, "Every day"))
        // A weekly activity started three days ago repeats seven days after its start, which is 3
        // + 4 days, so today plus four.
        assertEquals(today.plusDays(4), triggerDate(today.minusDays(3), "Every week"))
        val weekdays = "${today.dayOfWeek},${today.plusDays(2).dayOfWeek}"
        // Today matches the first weekday, but its 00:00 has passed, so the next match is the
        // weekday two days ahead.
        assertEquals(today.plusDays(2), triggerDate(today.minusDays(7), "Custom weekdays", weekdays))
        // A start date in the future is its own first trigger, even for a daily repeat.
        assertEquals(today.plusDays(5), triggerDate(today.plusDays(5), "Every day"))
    }

    @Test
    fun oneOffsInThePastAndUnparsableTimesGetNoAlarm() {
        assertNull(triggerDate(today, "Once"))
        assertNull(triggerDate(today.minusDays(1), "Once", time = "23:59"))
        // A time of 9am is not in HH:MM form, so even a future one-off gets no trigger.
        assertNull(triggerDate(today.plusDays(1), "Once", time = "9am"))
    }
}
