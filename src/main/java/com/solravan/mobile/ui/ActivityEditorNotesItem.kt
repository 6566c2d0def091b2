/*
 * Shows a notes text field in a lazy list item, bound to a string state held by the caller.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ActivityEditorNotesItem(
    private val notes: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Without singleLine set, the notes text may span several lines.
            OutlinedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                label = { Text("Notitie") },
            )
        }
    }
}
