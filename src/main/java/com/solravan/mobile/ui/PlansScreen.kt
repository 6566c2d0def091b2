/*
 * Renders a scrollable, read-only list of plan cards from a fixed list of name-to-features pairs.
 * Each pair becomes one Card with a bold name and one bulleted line per feature. The screen takes
 * no state or callbacks, so nothing on it reacts to taps.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A static overview of the plans; nothing here buys or signs in.
 */
@Composable
internal fun PlansScreen() {
    // The order of this list is the order of the cards on screen. A plan can have any number of
    // features, since the loop below renders them all.
    val plans = listOf(
        "Starter" to listOf("Idea list and content editor", "Calendar with reminders"),
        "Creator" to listOf("Everything in Starter", "AI Studio titles, hooks and hashtags"),
        "Pro" to listOf("Everything in Creator", "Thumbnail previews and repeating schedules"),
    )
    // verticalScroll comes before padding, so the 16 dp inset belongs to the scrolled content and
    // moves with it instead of staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Plans", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Black)
        plans.forEach { (name, features) ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // Each feature is its own Text with a bullet prefix, so the text a test finds
                    // for a feature includes that prefix.
                    features.forEach { Text("• $it") }
                }
            }
        }
    }
}
