/*
 * Scrolling list of saved content ideas with a New idea button on top. Each card shows one item
 * and forwards Edit and Delete with that item to the callbacks, leaving all changes to the caller.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solravan.mobile.data.ContentItemEntity

@Composable
internal fun ContentScreen(
    uiState: MobileUiState,
    onNewContent: () -> Unit,
    onContentEdit: (ContentItemEntity) -> Unit,
    onContentDelete: (ContentItemEntity) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Button(onClick = onNewContent, modifier = Modifier.fillMaxWidth()) { Text("New idea") }
        }
        // The empty message sits under the button and disappears once any item exists.
        if (uiState.content.isEmpty()) {
            item { Text("No ideas saved yet.", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // Keyed by the primary-key id, so cards keep their identity when the list reorders, as the
        // newest-first order does when an item is added.
        items(uiState.content, key = { it.id }) { item ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(item.title, fontWeight = FontWeight.Bold)
                    Text("${item.platform} · ${item.status}")
                    // The upload line appears only when plannedUploadDate is not null.
                    item.plannedUploadDate?.let { Text("Upload on $it") }
                    // Blank notes are skipped.
                    if (item.notes.isNotBlank()) Text(item.notes, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Row {
                        TextButton(onClick = { onContentEdit(item) }) { Text("Edit") }
                        TextButton(onClick = { onContentDelete(item) }) { Text("Delete") }
                    }
                }
            }
        }
    }
}
