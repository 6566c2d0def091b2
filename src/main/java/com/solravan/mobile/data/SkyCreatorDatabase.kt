/*
 * Room database holding content items, scheduled activities and app settings, reached through one
 * lazily built process-wide instance that supplies the DAOs the repository uses.
 */
package com.solravan.mobile.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [ContentItemEntity::class, ScheduledActivityEntity::class, AppSettingsEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class SkyCreatorDatabase : RoomDatabase() {
    abstract fun contentDao(): ContentDao
    abstract fun activityDao(): ActivityDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: SkyCreatorDatabase? = null

        fun get(context: Context): SkyCreatorDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock keeps two threads that both saw null from
                // building two databases, and the application context keeps the singleton from
                // holding the caller's context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    SkyCreatorDatabase::class.java,
                    "sky_creator_mobile.db",
                ).build().also { instance = it }
            }
    }
}
