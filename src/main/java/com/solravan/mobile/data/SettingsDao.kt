/*
 * Room access to app settings: observe the settings row as a Flow, save by replacing it, or delete
 * all rows.
 */
package com.solravan.mobile.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * Emits null while no row has id 0, such as right after clear.
     */
    @Query("SELECT * FROM app_settings WHERE id = 0")
    fun observe(): Flow<AppSettingsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(settings: AppSettingsEntity)

    @Query("DELETE FROM app_settings")
    suspend fun clear()
}
