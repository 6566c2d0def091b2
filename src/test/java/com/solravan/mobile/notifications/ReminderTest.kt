/*
 * Follows one reminder from saving an activity through the view model to the alarm in
 * Robolectric's shadow AlarmManager. It then delivers that alarm's intent to ReminderReceiver and
 * checks the notification posted. Finally it flips every switch that cancels and restores the
 * alarm. A second test answers the activity's notification permission request with a denial and
 * checks the message shown.
 */
package com.solravan.mobile.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.solravan.mobile.FreshDatabase
import com.solravan.mobile.MainActivity
import com.solravan.mobile.data.ActivityTypeOption
import com.solravan.mobile.data.AppSettingsEntity
import com.solravan.mobile.data.RepeatOption
import com.solravan.mobile.data.ScheduledActivityEntity
import com.solravan.mobile.viewModel
import com.solravan.mobile.waitForText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val alarms get() = shadowOf(compose.activity.getSystemService(AlarmManager::class.java))

    /** Waits for the alarm and for the stored activity to reach the given state. */
    private fun waitFor(alarm: Boolean, state: (ScheduledActivityEntity?) -> Boolean) = compose.waitUntil(5_000) {
        (alarms.peekNextScheduledAlarm() != null) == alarm && state(compose.viewModel.uiState.value.activities.singleOrNull())
    }

    /**
     * single() throws unless exactly one activity is stored, so saved() may only be called once
     * the save has reached uiState.
     */
    private fun saved() = compose.viewModel.uiState.value.activities.single()

    @Test
    fun savingSetsTheAlarmAndEveryOffSwitchCancelsIt() {
        val tomorrow = LocalDate.now().plusDays(1)
        compose.viewModel.saveActivity(
            null, "Record intro", "", tomorrow.toString(), "09:30", ActivityTypeOption.RecordVideo.label,
            true, RepeatOption.None.label, emptySet(), false,
        )
        waitFor(true) { it != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        val expected = LocalDateTime.of(tomorrow.year, tomorrow.month, tomorrow.dayOfMonth, 9, 30)
        // The alarm must fire at tomorrow 09:30 in the system zone, given as epoch milliseconds.
        assertEquals(expected.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)
        // The PendingIntent's saved intent must target ReminderReceiver. That intent is then
        // passed to onReceive directly instead of waiting for the alarm to fire.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, intent.component?.className)

        // Granted before onReceive, so the shadow application allows the notification to be
        // posted.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ReminderReceiver().onReceive(compose.activity, intent)
        val posted = shadowOf(compose.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Record intro", posted.extras.getString(Notification.EXTRA_TITLE))
        // The title is the activity's title, and the text follows from its type, RecordVideo.
        assertEquals("Time to record your YouTube video", posted.extras.getString(Notification.EXTRA_TEXT))

        // Each switch is turned off and then back on: pause, the activity's own notifications, and
        // the global setting. Each off must clear the alarm and each on must set it again.
        // Deleting the activity clears it for good.
        compose.viewModel.toggleActivityPaused(saved())
        waitFor(false) { it?.paused == true }
        compose.viewModel.toggleActivityPaused(saved())
        waitFor(true) { it?.paused == false }
        compose.viewModel.toggleActivityNotifications(saved())
        waitFor(false) { it?.notificationsEnabled == false }
        compose.viewModel.toggleActivityNotifications(saved())
        waitFor(true) { it?.notificationsEnabled == true }
        compose.viewModel.saveSettings(AppSettingsEntity(notificationsEnabled = false))
        // These waits check the settings flag instead of the activity, because the stored activity
        // itself does not change.
        waitFor(false) { compose.viewModel.uiState.value.settings.notificationsEnabled == false }
        compose.viewModel.saveSettings(AppSettingsEntity())
        waitFor(true) { compose.viewModel.uiState.value.settings.notificationsEnabled }
        compose.viewModel.deleteActivity(saved())
        waitFor(false) { it == null }
    }

    @Test
    fun deniedPermissionShowsTheMessage() {
        // MainActivity has already asked for the permission on start. The test answers that same
        // request code with a denial.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        compose.activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        compose.waitForText("Notifications are off until permission is enabled in Android settings.")
    }
}
