/*
 * Builds a prompt form inside a Column: a text field and three chip rows write straight into
 * caller-owned MutableState holders, and a button passes the current prompt, output type, platform
 * and tone to generateMobileAi and stores the returned list in result. Because every value lives
 * in those holders, the caller keeps them across recompositions and can read result elsewhere.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.solravan.mobile.data.PlatformOption

class AiStudioColumnContent(
    private val prompt: MutableState<String>,
    private val mode: MutableState<String>,
    private val platform: MutableState<String>,
    private val tone: MutableState<String>,
    private val result: MutableState<List<String>>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        OutlinedTextField(value = prompt.value, onValueChange = { prompt.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Prompt") })
        Text("Output type", fontWeight = FontWeight.Bold)
        val modes = listOf("Titles", "Description", "Hooks", "Thumbnail Text", "Thumbnail Concepts", "Hashtags")
        ChipRow(modes, mode.value, null) { mode.value = it }
        Text("Platform", fontWeight = FontWeight.Bold)
        // Platform chips follow PlatformOption's declaration order and show each entry's label.
        val platforms = PlatformOption.entries.map { it.label }
        ChipRow(platforms, platform.value, null) { platform.value = it }
        Text("Tone", fontWeight = FontWeight.Bold)
        val tones = listOf("High-energy", "Clean", "Gaming", "Music", "Professional")
        ChipRow(tones, tone.value, null) { tone.value = it }
        // Output is produced only on click, so editing any input leaves the previous result shown
        // until Generate is pressed again.
        Button(onClick = { result.value = generateMobileAi(mode.value, prompt.value, platform.value, tone.value) }, modifier = Modifier.fillMaxWidth()) { Text("Generate") }
    }
}
