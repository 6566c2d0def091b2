/*
 * Modal form that creates or edits one content idea. Fields are seeded from the item in
 * contentEditor or from defaults and edited in local state. They are sent to the view model in a
 * single saveContent call when Save is tapped. Any way of closing clears both the new-idea flag
 * and the editor item, which hides the dialog on the next composition.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.ContentStatusOption
import com.solravan.mobile.data.PlatformOption

/**
 * Shown while showNewContent is set (a new item) or contentEditor holds the item being edited.
 */
@Composable
internal fun ContentEditorDialog(
    viewModel: SkyCreatorViewModel,
    showNewContent: MutableState<Boolean>,
    contentEditor: MutableState<ContentItemEntity?>,
) {
    val existing = contentEditor.value
    // Leaving early also drops the remembered fields, so the next opening starts from fresh
    // values.
    if (!showNewContent.value && existing == null) return
    // Keyed on existing, so switching to another item reloads every field instead of keeping the
    // previous text.
    val title = remember(existing) { mutableStateOf(existing?.title.orEmpty()) }
    val notes = remember(existing) { mutableStateOf(existing?.notes.orEmpty()) }
    // A missing upload date shows as an empty field; the text is free-form and sent exactly as
    // typed.
    val uploadDate = remember(existing) { mutableStateOf(existing?.plannedUploadDate.orEmpty()) }
    // New ideas default to YouTube and the Idea status.
    val platform = remember(existing) { mutableStateOf(existing?.platform ?: PlatformOption.YouTube.label) }
    val status = remember(existing) { mutableStateOf(existing?.status ?: ContentStatusOption.Idea.label) }
    val close = {
        showNewContent.value = false
        contentEditor.value = null
    }
    // Save passes existing, null for a new idea, and closes straight away without waiting for the
    // view model.
    AlertDialog(
        onDismissRequest = close,
        // The dialog sizes itself; the platform's default width never settles under Robolectric.
        properties = DialogProperties(usePlatformDefaultWidth = false),
        title = { Text(if (existing == null) "New idea" else "Edit idea") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(value = title.value, onValueChange = { title.value = it }, label = { Text("Title") }, singleLine = true)
                OutlinedTextField(value = notes.value, onValueChange = { notes.value = it }, label = { Text("Notes") })
                OutlinedTextField(
                    value = uploadDate.value,
                    onValueChange = { uploadDate.value = it },
                    label = { Text("Upload date (YYYY-MM-DD)") },
                    singleLine = true,
                )
                Text("Platform", fontWeight = FontWeight.Bold)
                // Passing null for selectedSet makes these single-choice rows; tapping a chip just
                // replaces the held label.
                ChipRow(PlatformOption.entries.map { it.label }, platform.value, null) { platform.value = it }
                Text("Status", fontWeight = FontWeight.Bold)
                ChipRow(ContentStatusOption.entries.map { it.label }, status.value, null) { status.value = it }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.saveContent(existing, title.value, notes.value, platform.value, status.value, uploadDate.value)
                    close()
                },
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
    )
}
