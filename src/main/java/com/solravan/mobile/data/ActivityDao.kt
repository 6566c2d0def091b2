/*
 * Room access to scheduled_activities: a live sorted list, plus lookup, insert, update, delete and
 * wipe. The sort compares date and time as text, so it is chronological only for fixed-width forms
 * such as yyyy-MM-dd and HH:mm.
 */
package com.solravan.mobile.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityDao {
    /**
     * Earliest date and time first.
     */
    @Query("SELECT * FROM scheduled_activities ORDER BY date, time, id")
    fun observeAll(): Flow<List<ScheduledActivityEntity>>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM scheduled_activities WHERE id = :id")
    suspend fun findById(id: Long): ScheduledActivityEntity?

    @Insert
    suspend fun insert(item: ScheduledActivityEntity): Long

    @Update
    suspend fun update(item: ScheduledActivityEntity)

    @Delete
    suspend fun delete(item: ScheduledActivityEntity)

    @Query("DELETE FROM scheduled_activities")
    suspend fun clear()
}
