/*
 * Shared support for the Robolectric UI tests: a rule that clears the database singleton, a view
 * model accessor, waits for a text to appear or vanish, and a seeding helper. The UI tests put
 * FreshDatabase at rule order 0, so it runs before the compose rule launches MainActivity.
 */
package com.solravan.mobile

import android.content.Context
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.ScheduledActivityEntity
import com.solravan.mobile.data.SkyCreatorDatabase
import com.solravan.mobile.ui.SkyCreatorViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Robolectric keeps statics between tests while each test gets a new app folder, so the database
 * singleton is dropped before the activity starts.
 */
class FreshDatabase : ExternalResource() {
    override fun before() {
        // Sets the static field named instance to null through reflection, so the next
        // SkyCreatorDatabase.get builds a database in this test's app folder. Renaming that field
        // makes every UI test fail at start.
        SkyCreatorDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

/**
 * Read through the activity, which runs the main looper: waitUntil alone does not, and the view
 * model's updates land there.
 */
val AndroidComposeTestRule<*, MainActivity>.viewModel
    get() = ViewModelProvider(activity)[SkyCreatorViewModel::class.java]

/**
 * Both waits give up after 5 000 ms and fail the test. Setting substring to true lets a caller
 * match part of a node's text.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(5_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForNoText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/** Stores one idea and one activity due tomorrow at 09:00. */
fun storeSampleData(context: Context) = runBlocking {
    // runBlocking keeps the caller waiting until both rows are stored. The screens then pick the
    // rows up through their own updates.
    val database = SkyCreatorDatabase.get(context)
    database.contentDao().insert(ContentItemEntity(0, "Vlog", "", "YouTube", "Idea", 1L, null))
    database.activityDao().insert(
        ScheduledActivityEntity(
            0, "Intro", "", LocalDate.now().plusDays(1).toString(), "09:00", "Record video", true, "Once", "", false,
        ),
    )
}
