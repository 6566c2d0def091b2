package com.solravan.mobile.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single settings row always has id 0; the defaults are what a fresh install and a reset get.
 */
@Entity(tableName = "app_settings")
data class AppSettingsEntity(
    @PrimaryKey val id: Int = 0,
    val notificationsEnabled: Boolean = true,
    val darkMode: Boolean = false,
    val useSystemTheme: Boolean = true,
)
