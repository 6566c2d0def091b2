/*
 * Tests SkyCreatorRepository directly against an in-memory Room database, with no UI involved.
 * Each test gets its own database, which close shuts after the test. One test covers insert,
 * update by id, delete and clearAll. The other checks that home stats count only unpaused
 * activities still ahead.
 */
package com.solravan.mobile.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkyCreatorRepositoryTest {
    /**
     * JUnit creates a new instance for every test method, so each test builds a fresh in-memory
     * database whose data disappears on close.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        SkyCreatorDatabase::class.java,
    ).build()
    private val repository = SkyCreatorRepository(database.contentDao(), database.activityDao(), database.settingsDao())
    private val today = LocalDate.now()

    /**
     * The title is made of the date and time, so the next-up assertion can name the expected
     * activity by its slot.
     */
    private fun activity(date: LocalDate, time: String, paused: Boolean = false) =
        ScheduledActivityEntity(0, "$date $time", "", date.toString(), time, "Upload video", true, "Once", "", paused)

    @After
    fun close() = database.close()

    @Test
    fun contentIsInsertedUpdatedDeletedAndClearAllKeepsDefaultSettings() = runBlocking {
        val id = repository.saveContent(ContentItemEntity(0, "Vlog", "", "YouTube", "Idea", 1L, null))
        // Saving with an existing id returns that same id, showing the row was updated rather than
        // added. single() below would throw if two rows existed.
        assertEquals(id, repository.saveContent(ContentItemEntity(id, "Vlog 2", "", "YouTube", "Draft", 1L, "2027-01-05")))
        val stored = repository.contentItems.first().single()
        assertEquals("Vlog 2" to "2027-01-05", stored.title to stored.plannedUploadDate)
        repository.deleteContent(stored)
        assertTrue(repository.contentItems.first().isEmpty())

        val activityId = repository.saveActivity(activity(today, "10:00"))
        repository.deleteActivity(activity(today, "10:00").copy(id = activityId))
        assertTrue(repository.activities.first().isEmpty())

        // copy(id = 0) stores the deleted item again as a new row, so clearAll has content to
        // remove.
        repository.saveContent(stored.copy(id = 0))
        repository.saveActivity(activity(today, "11:00"))
        repository.saveSettings(AppSettingsEntity(notificationsEnabled = false, darkMode = true))
        repository.clearAll()
        assertTrue(repository.contentItems.first().isEmpty() && repository.activities.first().isEmpty())
        assertEquals(AppSettingsEntity(), repository.settings.first())
    }

    @Test
    fun homeStatsCountOnlyActiveUpcomingActivities() = runBlocking {
        // Of these four activities, the paused one and yesterday's are left out, which gives 2.
        // nextUp is tomorrow's 10:00 entry because the earlier 09:00 entry is paused.
        listOf(
            activity(today.plusDays(3), "08:00"),
            activity(today.plusDays(1), "10:00"),
            activity(today.plusDays(1), "09:00", paused = true),
            activity(today.minusDays(1), "23:00"),
        ).forEach { repository.saveActivity(it) }
        repository.saveContent(ContentItemEntity(0, "Vlog", "", "YouTube", "Idea", 1L, null))
        val stats = repository.homeStats.first()
        assertEquals(2, stats.upcomingActivities)
        assertEquals(1, stats.savedTemplates)
        assertEquals("${today.plusDays(1)} 10:00", stats.nextUp?.title)
    }
}
