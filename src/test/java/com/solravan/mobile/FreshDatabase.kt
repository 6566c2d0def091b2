package com.solravan.mobile

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.solravan.mobile.data.SkyCreatorDatabase
import org.junit.rules.ExternalResource

/**
 * Robolectric keeps statics between tests while each test gets a new app folder, so the database
 * singleton is dropped before the activity starts.
 */
class FreshDatabase : ExternalResource() {
    override fun before() {
        SkyCreatorDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(5_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForNoText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
