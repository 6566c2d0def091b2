/*
 * Row of filter chips that wraps onto new lines and reports taps through onSelect. It keeps no
 * selection itself, so the caller's state decides what shows as selected.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A chip is selected when it equals selected or selectedSet holds it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ChipRow(
    options: List<String>,
    selected: String,
    selectedSet: Set<String>? = null,
    onSelect: (String) -> Unit,
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Passing null for selectedSet gives a single choice; a set lets several chips show as
        // selected at once.
        options.forEach { option ->
            FilterChip(
                selected = option == selected || selectedSet?.contains(option) == true,
                onClick = { onSelect(option) },
                label = { Text(option) },
            )
        }
    }
}
