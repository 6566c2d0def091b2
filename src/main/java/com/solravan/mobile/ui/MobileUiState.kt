/*
 * Bundles the data a screen reads into one read-only value whose defaults describe an empty state,
 * with zeroed home stats, no message and notification permission not denied.
 */
package com.solravan.mobile.ui

import com.solravan.mobile.data.AppSettingsEntity
import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.HomeStats
import com.solravan.mobile.data.ScheduledActivityEntity

data class MobileUiState(
    val content: List<ContentItemEntity> = emptyList(),
    val activities: List<ScheduledActivityEntity> = emptyList(),
    val settings: AppSettingsEntity = AppSettingsEntity(),
    val homeStats: HomeStats = HomeStats(0, 0, null),
    val message: String? = null,
    val notificationPermissionDenied: Boolean = false,
)
