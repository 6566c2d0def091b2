/*
 * Drives the calendar screen of MainActivity under Robolectric, finding nodes by their visible
 * text and content descriptions. One test adds two activities next month, then opens, edits,
 * pauses, mutes, moves by long press and deletes one of them. The other test checks the editor's
 * validation messages and a repeat on custom weekdays. The rules run in order, so the database
 * singleton is cleared before the activity starts and each test begins with empty tables. The
 * helpers find editor fields by their labels exactly as written, so changing a label in the editor
 * means changing it here too.
 */
package com.solravan.mobile

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Using next month puts the new activities outside the month shown at start. This is why the
     * Next month button must be pressed before their day markers can be seen.
     */
    private val month = YearMonth.now().plusMonths(1)

    private fun fillEditor(title: String, date: String, time: String) {
        compose.onNodeWithText("Titel *").performTextReplacement(title)
        compose.onNodeWithText("Datum (JJJJ-MM-DD) *").performTextReplacement(date)
        compose.onNodeWithText("Tijd (UU:MM) *").performTextReplacement(time)
    }

    private fun addActivity(title: String, date: String, time: String) {
        compose.onNodeWithText("New activity").performClick()
        fillEditor(title, date, time)
        compose.onNodeWithText("Save").performClick()
        // Waiting for the confirmation keeps the next step from starting before the save has
        // reached the screen.
        compose.waitForText("Schedule saved.")
    }

    @Test
    fun activitiesAreListedEditedToggledMovedAndDeleted() {
        compose.onNodeWithText("Calendar").performClick()
        addActivity("Record intro", month.atDay(10).toString(), "09:00")
        addActivity("Team sync", month.atDay(20).toString(), "10:00")
        compose.onNodeWithText("Next month").performClick()
        compose.onNodeWithText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy"))).assertExists()
        // A day cell that has activities shows its number followed by •, so these two asserts show
        // that both saved dates are marked.
        compose.onNodeWithText("10•").assertExists()
        compose.onNodeWithText("20•").assertExists()

        // Day cells are found by their LocalDate toString form as content description, which is
        // the same text atDay produces here.
        compose.onNodeWithContentDescription(month.atDay(10).toString()).performClick()
        compose.waitForText("Record intro")
        compose.onNodeWithText("Team sync").assertDoesNotExist()
        compose.onNodeWithText("Edit").performClick()
        compose.onNodeWithText("Titel *").performTextReplacement("Record intro v2")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Record intro v2")

        compose.onNodeWithText("Pause").performClick()
        compose.waitForText("Resume")
        compose.onNodeWithText("Paused").assertExists()
        compose.onNodeWithText("Reminder").performClick()
        // The switch shows the stored value, which arrives after the click. The check is therefore
        // retried until Reminder reads off, instead of being asserted once.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Reminder").assertIsOff() }.isSuccess }

        // A long press on day 12 moves the open activity there. Day 12 then gets the marker, and
        // day 10 goes back to its plain number.
        compose.onNodeWithContentDescription(month.atDay(12).toString()).performTouchInput { longClick() }
        compose.waitForText("12•")
        compose.onNodeWithText("Record intro v2").assertExists()
        compose.onNodeWithText("10").assertExists()
        compose.onNodeWithText("Delete").performClick()
        // Deleting the only activity on the selected date leaves the empty-date message, and day
        // 12 loses its marker.
        compose.waitForText("No activities on this date.")
        compose.onNodeWithText("12").assertExists()

        // Today takes the grid back to the current month's heading.
        compose.onNodeWithText("Today").performClick()
        compose.onNodeWithText(YearMonth.now().format(DateTimeFormatter.ofPattern("MMMM yyyy"))).assertExists()
    }

    @Test
    fun editorRejectsBadInputAndStoresCustomWeekdays() {
        compose.onNodeWithText("Calendar").performClick()
        // Each field set triggers its own message: an empty title, a date with month 13 and day
        // 40, and hour 25. New activity is clicked again for every round.
        listOf(
            Triple("", "2027-01-10", "09:00") to "Activity title is required.",
            Triple("Vlog", "2026-13-40", "09:00") to "Date must use YYYY-MM-DD.",
            Triple("Vlog", "2027-01-10", "25:00") to "Time must use HH:MM.",
        ).forEach { (fields, message) ->
            compose.onNodeWithText("New activity").performClick()
            fillEditor(fields.first, fields.second, fields.third)
            compose.onNodeWithText("Save").performClick()
            compose.waitForText(message)
        }
        // Going back a month and then pressing Today checks that Today returns from another month
        // before the repeat is saved on day 1 of the current month.
        compose.onNodeWithText("Previous month").performClick()
        compose.onNodeWithText("Today").performClick()
        compose.onNodeWithText("New activity").performClick()
        fillEditor("Weekly stream", YearMonth.now().atDay(1).toString(), "18:00")
        compose.onNodeWithText("Custom weekdays").performClick()
        compose.onNodeWithText("MONDAY").performClick()
        compose.onNodeWithText("FRIDAY").performClick()
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithContentDescription(YearMonth.now().atDay(1).toString()).performClick()
        // The detail line lists the chosen weekdays comma-joined as MONDAY,FRIDAY. The missing
        // empty-date message shows that day 1 lists the new activity.
        compose.waitForText("Custom weekdays: MONDAY,FRIDAY")
        compose.onNodeWithText("No activities on this date.").assertDoesNotExist()
    }
}
