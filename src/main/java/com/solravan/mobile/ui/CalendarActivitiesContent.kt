/*
 * Renders the list section of a calendar screen for one chosen date: a bold heading naming the
 * date, an empty-state message when nothing is scheduled, and one ActivityRow per activity. It
 * holds no state of its own. Edit, delete and toggle actions pass straight through to each row as
 * callbacks, so the caller owns the list and applies any changes.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.solravan.mobile.data.ScheduledActivityEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
internal fun ColumnScope.CalendarActivitiesContent(
    selected: List<ScheduledActivityEntity>,
    selectedLocalDate: MutableState<LocalDate>,
    onEdit: (ScheduledActivityEntity) -> Unit,
    onDelete: (ScheduledActivityEntity) -> Unit,
    onTogglePaused: (ScheduledActivityEntity) -> Unit,
    onToggleNotifications: (ScheduledActivityEntity) -> Unit,
) {
    // Reading selectedLocalDate.value here recomposes the heading whenever the caller changes the
    // selected date.
    Text(
        "Activities for ${selectedLocalDate.value.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))}",
        fontWeight = FontWeight.Bold,
    )

    // This message is shown alongside the loop below, not instead of it; that loop simply draws
    // nothing for an empty list.
    if (selected.isEmpty()) {
        Text(
            "No activities on this date.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    // Rows appear in the order given by the list, with no sorting or filtering here.
    selected.forEach { activity ->
        ActivityRow(
            activity = activity,
            onEdit = onEdit,
            onDelete = onDelete,
            onTogglePaused = onTogglePaused,
            onToggleNotifications = onToggleNotifications,
        )
    }
}
