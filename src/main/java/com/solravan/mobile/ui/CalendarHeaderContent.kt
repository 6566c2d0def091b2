/*
 * Draws the month navigation header for a calendar: a title for the visible month with a Today
 * chip, then a row of previous and next buttons. It reads and writes two MutableState holders
 * owned by the caller, so any other content observing them recomposes when they change. The month
 * buttons shift only visibleMonth and leave the selected date untouched, while Today resets both
 * to the current date.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
internal fun ColumnScope.CalendarHeaderContent(
    visibleMonth: MutableState<YearMonth>,
    selectedLocalDate: MutableState<LocalDate>,
) {
    // The MMMM yyyy pattern gives the full month name followed by the four-digit year, in the
    // default locale.
    val monthLabel = visibleMonth.value.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = monthLabel,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Black,
        )
        // Both values come from the system clock in the default time zone, and both are reset so
        // the highlighted date is always inside the month shown.
        AssistChip(
            onClick = {
                selectedLocalDate.value = LocalDate.now()
                visibleMonth.value = YearMonth.now()
            },
            label = { Text("Today") },
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // minusMonths crosses year boundaries, so January steps back to December of the previous
        // year.
        OutlinedButton(
            onClick = { visibleMonth.value = visibleMonth.value.minusMonths(1) },
            modifier = Modifier.weight(1f),
        ) {
            Text("Previous month")
        }
        // plusMonths likewise rolls December forward to January of the next year.
        OutlinedButton(
            onClick = { visibleMonth.value = visibleMonth.value.plusMonths(1) },
            modifier = Modifier.weight(1f),
        ) {
            Text("Next month")
        }
    }
}
