/*
 * Room row describing one scheduled activity, stored in the scheduled_activities table.
 */
package com.solravan.mobile.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scheduled_activities")
data class ScheduledActivityEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val notes: String,
    val date: String,
    val time: String,
    val activityType: String,
    val notificationsEnabled: Boolean,
    val repeatMode: String,
    val customWeekdays: String,
    val paused: Boolean,
)
