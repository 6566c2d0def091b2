/*
 * Fixed list of activity kinds offered as chips in the activity editor, whose first entry is the
 * default for a new activity.
 */
package com.solravan.mobile.data

/**
 * Each label holds the word that picks its reminder message in ReminderReceiver.
 */
enum class ActivityTypeOption(val label: String) {
    RecordVideo("Record video"),
    EditVideo("Edit video"),
    Thumbnail("Thumbnail design"),
    Brainstorm("Brainstorm ideas"),
    TeamMeeting("Team meeting"),
    Upload("Upload video"),
}
