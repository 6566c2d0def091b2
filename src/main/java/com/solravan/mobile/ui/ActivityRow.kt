/*
 * Card for one scheduled activity that shows its fields. Every button and the reminder switch
 * become a callback carrying the activity itself. It changes no state on its own, leaving edits,
 * deletes and toggles to the caller.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solravan.mobile.data.RepeatOption
import com.solravan.mobile.data.ScheduledActivityEntity

@Composable
internal fun ActivityRow(
    activity: ScheduledActivityEntity,
    onEdit: (ScheduledActivityEntity) -> Unit,
    onDelete: (ScheduledActivityEntity) -> Unit,
    onTogglePaused: (ScheduledActivityEntity) -> Unit,
    onToggleNotifications: (ScheduledActivityEntity) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(activity.title, fontWeight = FontWeight.Bold)
            Text("${activity.time} · ${activity.activityType}")
            // Custom weekday schedules also list their stored days, as in "Custom weekdays: a,b";
            // other modes show only their label, such as Every day.
            Text(
                if (activity.repeatMode == RepeatOption.CustomWeekdays.label) {
                    "${activity.repeatMode}: ${activity.customWeekdays}"
                } else {
                    activity.repeatMode
                },
            )
            // Blank or whitespace-only notes are left out entirely.
            if (activity.notes.isNotBlank()) Text(activity.notes, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(if (activity.paused) "Paused" else "Active", color = MaterialTheme.colorScheme.secondary)
            // The switch shows the stored flag; its handler passes only the activity as displayed
            // to the callback.
            SettingSwitch("Reminder", activity.notificationsEnabled) { onToggleNotifications(activity) }
            Row {
                TextButton(onClick = { onEdit(activity) }) { Text("Edit") }
                TextButton(onClick = { onDelete(activity) }) { Text("Delete") }
                // The label follows the current paused flag, so the same button pauses or resumes.
                TextButton(onClick = { onTogglePaused(activity) }) { Text(if (activity.paused) "Resume" else "Pause") }
            }
        }
    }
}
