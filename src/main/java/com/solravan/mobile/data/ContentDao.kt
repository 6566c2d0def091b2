/*
 * Room access to content_items: a live list that re-emits on every table change, plus insert,
 * update, delete and a full wipe.
 */
package com.solravan.mobile.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentDao {
    /**
     * Newest created first.
     */
    @Query("SELECT * FROM content_items ORDER BY createdAtMillis DESC, id DESC")
    fun observeAll(): Flow<List<ContentItemEntity>>

    /**
     * Returns the row id Room assigned, which becomes the item's id.
     */
    @Insert
    suspend fun insert(item: ContentItemEntity): Long

    @Update
    suspend fun update(item: ContentItemEntity)

    @Delete
    suspend fun delete(item: ContentItemEntity)

    @Query("DELETE FROM content_items")
    suspend fun clear()
}
