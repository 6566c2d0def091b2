/*
 * Figures for the dashboard card; nextUp is null when nothing is scheduled.
 */
package com.solravan.mobile.data

data class HomeStats(
    val upcomingActivities: Int,
    val savedTemplates: Int,
    val nextUp: ScheduledActivityEntity?,
)
