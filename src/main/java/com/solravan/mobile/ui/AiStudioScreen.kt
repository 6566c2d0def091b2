/*
 * Screen for the offline text generator. It owns the prompt, mode, platform, tone and result state
 * and shares those holders with the input section and the results section, which also receives
 * onSaveContent.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solravan.mobile.data.PlatformOption

@Composable
internal fun AiStudioScreen(onSaveContent: (String, String, String) -> Unit) {
    val prompt = remember { mutableStateOf("") }
    // Starts on Titles with the High-energy tone, both values that generateMobileAi matches.
    val mode = remember { mutableStateOf("Titles") }
    val platform = remember { mutableStateOf(PlatformOption.YouTube.label) }
    val tone = remember { mutableStateOf("High-energy") }
    // Empty until a generation fills it; remember keeps it only while this screen stays composed.
    val result = remember { mutableStateOf(emptyList<String>()) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        with(AiStudioColumnContent(prompt, mode, platform, tone, result)) { invoke() }
        AiStudioResults(result, mode, prompt, tone, onSaveContent, platform)
    }
}
