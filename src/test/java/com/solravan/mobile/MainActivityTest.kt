package com.solravan.mobile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsBottomBarAndSwitchesScreens() {
        listOf("Home", "Ideas", "Calendar", "AI", "Plans", "Settings").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        compose.onNodeWithText("Plans").performClick()
        compose.onNodeWithText("Starter").assertExists()
    }
}
