/*
 * Shows the repeat choices as chips in a lazy list item, keeping the picked label in a string
 * state held by the caller.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solravan.mobile.data.RepeatOption

internal class ActivityEditorRepeatChips(
    private val repeat: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The state holds a label string rather than an enum entry, and the chips follow the
            // enum's declaration order.
            val options = RepeatOption.entries.map { it.label }

            ChipRow(
                options = options,
                selected = repeat.value,
                onSelect = { repeat.value = it }
            )
        }
    }
}
