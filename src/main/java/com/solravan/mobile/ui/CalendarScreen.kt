/*
 * Month-grid calendar with a list of the selected day's activities. The visible month and selected
 * date are local state. From uiState it derives which dates have activities and which activities
 * fall on the selected date. It then lays out whole Monday-to-Sunday weeks so the grid lines up
 * with the weekday header. Edits, deletes, moves and toggles all go out through the callbacks.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solravan.mobile.data.ScheduledActivityEntity
import java.time.LocalDate
import java.time.YearMonth

/**
 * A tap on a day selects it; a long press moves the selected date's activities there.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CalendarScreen(
    uiState: MobileUiState,
    onNewActivity: () -> Unit,
    onActivityEdit: (ScheduledActivityEntity) -> Unit,
    onActivityDelete: (ScheduledActivityEntity) -> Unit,
    onActivityMove: (ScheduledActivityEntity, LocalDate) -> Unit,
    onTogglePaused: (ScheduledActivityEntity) -> Unit,
    onToggleNotifications: (ScheduledActivityEntity) -> Unit,
) {
    val visibleMonth = remember { mutableStateOf(YearMonth.now()) }
    val selectedLocalDate = remember { mutableStateOf(LocalDate.now()) }
    // Activity dates are text, so cells are matched through LocalDate.toString, which gives
    // yyyy-MM-dd; a date stored in another form matches no cell.
    val busyDates = uiState.activities.map { it.date }.toSet()
    // Recomputed each composition from the current selection; a long press moves exactly this
    // list.
    val selected = uiState.activities.filter { it.date == selectedLocalDate.value.toString() }
    val month = visibleMonth.value
    // Whole weeks from the Monday on or before the 1st to the Sunday on or after the last day.
    val firstDay = month.atDay(1).minusDays(month.atDay(1).dayOfWeek.value - 1L)
    // dayOfWeek runs from 1 for Monday to 7 for Sunday. Take a 31-day month starting on a
    // Wednesday (3) and ending on a Friday (5): the grid begins 2 days before the 1st and ends 2
    // days after the last day, giving 35 days, five rows.
    val lastDay = month.atEndOfMonth().plusDays(7L - month.atEndOfMonth().dayOfWeek.value)
    // Cells outside the month are kept but flagged with inMonth false, which only dims their text.
    val days = generateSequence(firstDay) { it.plusDays(1) }
        .takeWhile { it <= lastDay }
        .map { CalendarDay(it, YearMonth.from(it) == month) }
        .toList()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        CalendarHeaderContent(visibleMonth, selectedLocalDate)
        Row(modifier = Modifier.fillMaxWidth()) {
            listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").forEach {
                Text(it, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
            }
        }
        // The span is always a multiple of seven, so each chunk is one full Monday-to-Sunday row.
        days.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    val isSelected = day.date == selectedLocalDate.value
                    val busy = day.date.toString() in busyDates
                    val colors = MaterialTheme.colorScheme
                    // A tap selects the day. A long press first sends every activity of the
                    // previously selected date to onActivityMove with this day, then selects it,
                    // so the list follows the moved activities. The cell's description is its ISO
                    // date, since its text shows only the day number.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(2.dp)
                            .background(
                                when {
                                    // Selection wins over the busy tint, so a selected busy day
                                    // shows only the primary colour.
                                    isSelected -> colors.primary
                                    busy -> colors.secondary.copy(alpha = 0.25f)
                                    else -> Color.Transparent
                                },
                                RoundedCornerShape(8.dp),
                            )
                            .semantics { contentDescription = day.date.toString() }
                            .combinedClickable(
                                onClick = { selectedLocalDate.value = day.date },
                                onLongClick = {
                                    selected.forEach { onActivityMove(it, day.date) }
                                    selectedLocalDate.value = day.date
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Busy days get a trailing dot and the heaviest weight, so they stay
                        // marked even when selected.
                        Text(
                            if (busy) "${day.date.dayOfMonth}•" else "${day.date.dayOfMonth}",
                            color = when {
                                isSelected -> colors.onPrimary
                                // Out-of-month days are dimmed to half-alpha onSurfaceVariant.
                                day.inMonth -> colors.onBackground
                                else -> colors.onSurfaceVariant.copy(alpha = 0.5f)
                            },
                            fontWeight = if (busy) FontWeight.Black else FontWeight.Normal,
                        )
                    }
                }
            }
        }
        Button(onClick = onNewActivity, modifier = Modifier.fillMaxWidth()) { Text("New activity") }
        CalendarActivitiesContent(
            selected = selected,
            selectedLocalDate = selectedLocalDate,
            onEdit = onActivityEdit,
            onDelete = onActivityDelete,
            onTogglePaused = onTogglePaused,
            onToggleNotifications = onToggleNotifications,
        )
    }
}
