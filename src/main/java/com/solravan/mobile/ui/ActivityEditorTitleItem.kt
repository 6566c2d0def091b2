/*
 * Shows a single-line title text field in a lazy list item, bound to a string state held by the
 * caller.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ActivityEditorTitleItem(
    private val title: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                label = { Text("Titel *") },
                singleLine = true,
            )
        }
    }
}
