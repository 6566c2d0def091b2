/*
 * Stages a content idea moves through; labels are the stored status strings, Idea being the
 * default.
 */
package com.solravan.mobile.data

enum class ContentStatusOption(val label: String) {
    Idea("Idea"),
    Draft("Draft"),
    Scheduled("Scheduled"),
    Published("Published"),
}
