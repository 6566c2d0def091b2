package com.solravan.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
        val nextState = prompt.value
        val weight = Modifier.fillMaxWidth()
        val nextState1 = remember { { value: String -> prompt.value = value } }
        OutlinedTextField(value = nextState, onValueChange = nextState1, modifier = weight, label = { Text("Prompt") })
        Text("Output type", fontWeight = FontWeight.Bold)
        val list = listOf("Titles", "Description", "Hooks", "Thumbnail Text", "Thumbnail Concepts", "Hashtags")
        val nextState2 = mode.value
        val nextState3 = remember { { value: String -> mode.value = value } }
        // A null third argument with a single selected value, unlike the weekday row's set.
        ChipRow(list, nextState2, null, nextState3)
        Text("Platform", fontWeight = FontWeight.Bold)
        // The chips follow the PlatformOption declaration order, and the label string is what gets
        // stored in the platform state.
        val list1 = PlatformOption.entries.map { it.label }
        val nextState4 = platform.value
        val nextState5 = remember { { value: String -> platform.value = value } }
        ChipRow(list1, nextState4, null, nextState5)
        Text("Tone", fontWeight = FontWeight.Bold)
        val list2 = listOf("High-energy", "Clean", "Gaming", "Music", "Professional")
        val nextState6 = tone.value
        val nextState7 = remember { { value: String -> tone.value = value } }
        ChipRow(list2, nextState6, null, nextState7)
        // Reads all four states at click time, not composition time, so Generate always uses the
        // current selections and replaces the whole result list.
        val nextState8 = remember { { result.value = generateMobileAi(mode.value, prompt.value, platform.value, tone.value) } }
        Button(onClick = nextState8, modifier = Modifier.fillMaxWidth()) { Text("Generate") }
    }
}
