/*
 * How often an activity recurs; the first entry, None, is the editor's default and displays as
 * Once.
 */
package com.solravan.mobile.data

/**
 * The labels are the strings stored as repeatMode and matched by nextTriggerMillis.
 */
enum class RepeatOption(val label: String) {
    None("Once"),
    EveryDay("Every day"),
    EveryWeek("Every week"),
    CustomWeekdays("Custom weekdays"),
}
