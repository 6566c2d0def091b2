/*
 * Covers the ideas flow through MainActivity: adding content from the home button, adding ideas on
 * the Ideas screen, editing title and status, deleting, and two validation messages. Each test
 * starts from an empty database, because FreshDatabase runs at rule order 0.
 */
package com.solravan.mobile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdeasTest {
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * performTextInput appends to whatever the field holds. With the default empty uploadDate, the
     * date field stays empty.
     */
    private fun saveIdea(title: String, uploadDate: String = "") {
        compose.onNodeWithText("New idea").performClick()
        compose.onNodeWithText("Title").performTextInput(title)
        compose.onNodeWithText("Upload date (YYYY-MM-DD)").performTextInput(uploadDate)
        compose.onNodeWithText("Save").performClick()
    }

    @Test
    fun ideasAreAddedEditedAndDeleted() {
        compose.onNodeWithText("New content").performClick()
        compose.onNodeWithText("Title").performTextInput("Budget travel")
        compose.onNodeWithText("TikTok").performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Content saved.")
        // The list line joins platform and status with a middle dot: here, the TikTok chip chosen
        // above and the status Idea.
        compose.waitForText("TikTok · Idea")
        saveIdea("Studio tour", "2027-01-05")
        compose.waitForText("Upload on 2027-01-05")
        compose.onNodeWithText("Home").performClick()
        // Home counts both items, the one saved from New content and the one from New idea.
        compose.waitForText("Saved ideas: 2")

        compose.onNodeWithText("Ideas").performClick()
        // The list shows Studio tour before Budget travel, so index 0 edits it here and deletes it
        // below. If the list order changes, both steps break.
        compose.onAllNodesWithText("Edit")[0].performClick()
        compose.onNodeWithText("Title").performTextReplacement("Studio tour v2")
        compose.onNodeWithText("Published").performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("YouTube · Published")
        compose.onNodeWithText("Studio tour v2").assertExists()

        compose.onAllNodesWithText("Delete")[0].performClick()
        compose.waitForNoText("Studio tour v2")
        compose.onNodeWithText("Budget travel").assertExists()
    }

    @Test
    fun invalidIdeasShowTheirMessageAndSaveNothing() {
        compose.onNodeWithText("Ideas").performClick()
        // A title made only of spaces counts as missing, and a date with slashes fails the
        // YYYY-MM-DD check. Afterwards the list must still be empty.
        saveIdea("   ")
        compose.waitForText("Title is required.")
        saveIdea("Vlog", "05/01/2027")
        compose.waitForText("Upload date must use YYYY-MM-DD.")
        compose.onNodeWithText("No ideas saved yet.").assertExists()
    }
}
