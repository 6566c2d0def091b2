/*
 * Renders a weekday chip row in a lazy-list item only while repeat holds the CustomWeekdays label;
 * for any other repeat value the item emits nothing.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solravan.mobile.data.RepeatOption

class WeekdaysChipRowItem(
    private val weekdays: MutableState<Set<String>>,
    private val repeat: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        if (repeat.value == RepeatOption.CustomWeekdays.label) {
            // Selections are stored as these exact uppercase strings, and deselecting every day
            // leaves an empty set.
            val days = listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")
            // Tapping a day toggles its membership in the selected set
            ChipRow(days, "", weekdays.value) { value -> weekdays.value = if (weekdays.value.contains(value)) weekdays.value - value else weekdays.value + value }
        }
    }
}
