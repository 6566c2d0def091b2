/*
 * Room row for the content_items table, holding text fields, a creation time in milliseconds and
 * an optional upload date.
 */
package com.solravan.mobile.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 counts as unset, so Room assigns a new id on insert.
 */
@Entity(tableName = "content_items")
data class ContentItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val notes: String,
    val platform: String,
    val status: String,
    val createdAtMillis: Long,
    val plannedUploadDate: String?,
)
