/*
 * Checks MainActivity's shell and two of its screens. It covers the six bottom bar entries and
 * switching between them. It covers the home stats computed from seeded rows, and the shortcuts to
 * the activity editor and the calendar. It also covers the AI studio, whose results come from a
 * prompt, a platform, a tone and a mode, and which can be removed or saved as ideas.
 */
package com.solravan.mobile

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsBottomBarAndSwitchesScreens() {
        // Labels are matched by exact text, so each must occur only once on the start screen, or
        // onNodeWithText fails with several matches.
        listOf("Home", "Ideas", "Calendar", "AI", "Plans", "Settings").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        compose.onNodeWithText("Plans").performClick()
        compose.onNodeWithText("Starter").assertExists()
        compose.onNodeWithText("Ideas").performClick()
        compose.onNodeWithText("No ideas saved yet.").assertExists()
    }

    @Test
    fun homeShowsStoredStatsAndOpensTheActivityEditorOrCalendar() {
        val tomorrow = LocalDate.now().plusDays(1)
        // The rows are seeded after the activity has started, so the wait shows the home screen
        // picking up rows inserted behind its back.
        storeSampleData(compose.activity)
        compose.waitForText("Next up: Intro, $tomorrow at 09:00")
        compose.onNodeWithText("Upcoming activities: 1").assertExists()
        compose.onNodeWithText("Saved ideas: 1").assertExists()
        compose.onNodeWithText("New activity").performClick()
        compose.onNodeWithText("Titel *").assertExists()
        // The editor opens on the calendar screen, since the calendar's Previous month control is
        // present next to the editor's title field. After Cancel, Open calendar shows the calendar
        // without the editor.
        compose.onNodeWithText("Previous month").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Home").performClick()
        compose.onNodeWithText("Open calendar").performClick()
        compose.onNodeWithText("Previous month").assertExists()
        compose.onNodeWithText("Titel *").assertDoesNotExist()
    }

    @Test
    fun aiStudioGeneratesSavesAndRemovesResults() {
        compose.onNodeWithText("AI").performClick()
        // With no prompt typed, the result still names YouTube, the platform selected at start.
        compose.onNodeWithText("Generate").performClick()
        compose.onNodeWithText("Insane Creator Life Guide for YouTube").assertExists()
        compose.onNodeWithText("Prompt").performTextInput("budget travel in Japan")
        compose.onNodeWithText("TikTok").performClick()
        compose.onNodeWithText("Clean").performClick()
        compose.onNodeWithText("Generate").performClick()
        // The prompt appears title-cased between a tone word and the chosen platform.
        compose.onNodeWithText("Simple Budget Travel In Japan Guide for TikTok").assertExists()
        compose.onNodeWithText("Hashtags").performClick()
        compose.onNodeWithText("Generate").performClick()
        // The hashtags keep budget, travel and japan from the prompt, drop in, and add the
        // platform.
        compose.onNodeWithText("#budget #travel #japan #tiktok").assertExists()

        compose.onNodeWithText("Thumbnail Text").performClick()
        compose.onNodeWithText("Generate").performClick()
        // Each result shows in its preview card and below it; the card's title is the prompt.
        compose.onAllNodesWithText("SIMPLE BUDGET").assertCountEquals(2)
        compose.onAllNodesWithText("budget travel in Japan").assertCountEquals(4)
        // Results are listed newest first: Remove at index 0 drops the SIMPLE BUDGET result. Save
        // at index 0 then stores the next result, whose text BUDGET TRAVEL?! later appears under
        // Ideas.
        compose.onAllNodesWithText("Remove")[0].performClick()
        compose.onNodeWithText("SIMPLE BUDGET").assertDoesNotExist()
        compose.onAllNodesWithText("Save")[0].performClick()
        compose.onNodeWithText("Ideas").performClick()
        // The saved idea's description names the result's number, its mode and the prompt, and the
        // idea keeps TikTok as its platform.
        compose.waitForText("AI Studio 2 result from Thumbnail Text. Prompt: budget travel in Japan")
        compose.onNodeWithText("BUDGET TRAVEL?!").assertExists()
        compose.onNodeWithText("TikTok · Idea").assertExists()
    }
}
