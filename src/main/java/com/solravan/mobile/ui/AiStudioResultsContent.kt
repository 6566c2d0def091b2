/*
 * Renders each generated result string as its own block in the caller's column, adding a thumbnail
 * preview first when the mode text contains "Thumbnail". Save hands a title, a description and the
 * current platform to onSaveIdea, while Remove writes a shorter list back into the shared result
 * state.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.AiStudioResults(result: MutableState<List<String>>, mode: MutableState<String>, prompt: MutableState<String>, tone: MutableState<String>, onSaveIdea: (String, String, String) -> Unit, platform: MutableState<String>) {
    Text("Results", fontWeight = FontWeight.Black)
    result.value.forEachIndexed { index, text ->
        Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            if (mode.value.contains("Thumbnail")) {
                // A blank prompt is shown as "Creator Upload" in the preview.
                ThumbnailPreviewCard(text, prompt.value.ifBlank { "Creator Upload" }, tone.value)
                Spacer(Modifier.height(8.dp))
            }
            Text(text, fontWeight = FontWeight.SemiBold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The saved title is the result's first 80 characters, and a blank prompt reads
                // "Quick creator idea" in the description.
                AssistChip(onClick = { onSaveIdea(text.take(80), "AI Studio 2 result from ${mode.value}. Prompt: ${prompt.value.ifBlank { "Quick creator idea" }}", platform.value) }, label = { Text("Save") })
                // Assigns a copied list instead of mutating in place, so the state sees a new
                // value; removing index 1 from [a, b, c] leaves [a, c].
                AssistChip(onClick = { result.value = result.value.toMutableList().also { it.removeAt(index) } }, label = { Text("Remove") })
            }
        }
    }
}
