/*
 * Shows a single-line date text field in a lazy list item, reading and writing a string state that
 * the caller creates and keeps.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ActivityEditorDateItem(
    private val date: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OutlinedTextField(
                value = date.value,
                onValueChange = { date.value = it },
                label = { Text("Datum (JJJJ-MM-DD) *") },
                singleLine = true,
            )
        }
    }
}
