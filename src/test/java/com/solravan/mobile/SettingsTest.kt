/*
 * Exercises the settings screen end to end. The notification switch is checked by saving the
 * setting and setting or cancelling alarms, observed through Robolectric's shadow AlarmManager.
 * Dark mode, with the system theme turned off, is checked by reading back a rendered pixel. Clear
 * local data is checked by emptying the tables and restoring default settings. NATIVE graphics
 * mode makes view.draw produce real pixels, which backgroundPixel depends on.
 */
package com.solravan.mobile

import android.app.AlarmManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.solravan.mobile.data.AppSettingsEntity
import com.solravan.mobile.data.SkyCreatorDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter, so the shadow is looked up from the current activity on every use.
     */
    private val alarms get() = shadowOf(compose.activity.getSystemService(AlarmManager::class.java))

    /** Taps a switch row and waits until the saved setting shows it flipped. */
    private fun toggle(label: String, on: Boolean) {
        compose.onNodeWithText(label).performClick()
        // The switch shows the saved setting, which arrives after the click, so the check is
        // retried instead of asserted once.
        compose.waitUntil(5_000) {
            runCatching { compose.onNodeWithText(label).run { if (on) assertIsOn() else assertIsOff() } }.isSuccess
        }
    }

    /**
     * Draws the whole window into a bitmap and samples one point at half the width and three
     * fifths of the height; for example, a 1080 by 1920 window is sampled at 540, 1152. That point
     * must show plain screen background, so content placed there breaks the colour test.
     */
    private fun backgroundPixel(): Int {
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height * 3 / 5)
    }

    @Test
    fun notificationSwitchSavesAndReschedulesReminders() {
        storeSampleData(compose.activity)
        compose.onNodeWithText("Settings").performClick()
        // The seeded activity has its own reminder on, so an alarm should exist exactly while the
        // global switch is on.
        toggle("Notifications", on = false)
        compose.waitForText("Settings saved.")
        toggle("Notifications", on = true)
        compose.waitUntil(5_000) { alarms.peekNextScheduledAlarm() != null }
        toggle("Notifications", on = false)
        compose.waitUntil(5_000) { alarms.peekNextScheduledAlarm() == null }
    }

    @Test
    fun darkModeWithoutSystemThemeSwitchesColours() {
        compose.onNodeWithText("Settings").performClick()
        // Use system theme is turned off first, because the test relies on Dark mode alone to
        // decide the colours compared below.
        toggle("Use system theme", on = false)
        toggle("Dark mode", on = true)
        compose.waitUntil(5_000) { backgroundPixel() == 0xFF080B16.toInt() }
        toggle("Dark mode", on = false)
        compose.waitUntil(5_000) { backgroundPixel() == 0xFFF7F8FC.toInt() }
    }

    @Test
    fun clearLocalDataEmptiesTablesAndResetsSettings() {
        storeSampleData(compose.activity)
        // Non-default settings are written straight to the database, so the reset can be checked
        // against AppSettingsEntity's defaults.
        runBlocking { SkyCreatorDatabase.get(compose.activity).settingsDao().save(AppSettingsEntity(notificationsEnabled = false, darkMode = true)) }
        // Waits for the seeded idea to reach the view model, so clearing starts from tables that
        // are not empty.
        compose.waitUntil(5_000) { compose.viewModel.uiState.value.content.isNotEmpty() }
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Clear local data").performClick()
        compose.waitForText("Local data cleared.")
        compose.waitUntil(5_000) {
            compose.viewModel.uiState.value.run { content.isEmpty() && activities.isEmpty() && settings == AppSettingsEntity() }
        }
    }
}
