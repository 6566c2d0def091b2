/*
 * Dashboard screen that reads the precomputed homeStats from the UI state and shows its counts and
 * next activity in a card. Three buttons follow, each of which only invokes the callback it is
 * given.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun HomeScreen(
    uiState: MobileUiState,
    onNewContent: () -> Unit,
    onNewActivity: () -> Unit,
    onOpenCalendar: () -> Unit,
) {
    val stats = uiState.homeStats
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Creator dashboard", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Black)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Both counts come straight from HomeStats; nothing is counted here.
                Text("Upcoming activities: ${stats.upcomingActivities}")
                Text("Saved ideas: ${stats.savedTemplates}")
                // A null nextUp shows a placeholder; otherwise its title, date and time are shown
                // as stored text.
                val next = stats.nextUp
                Text(
                    if (next == null) "Nothing scheduled yet." else "Next up: ${next.title}, ${next.date} at ${next.time}",
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // Each button does nothing but call its callback; what opens or changes is left to the
        // caller.
        Button(onClick = onNewContent, modifier = Modifier.fillMaxWidth()) { Text("New content") }
        Button(onClick = onNewActivity, modifier = Modifier.fillMaxWidth()) { Text("New activity") }
        OutlinedButton(onClick = onOpenCalendar, modifier = Modifier.fillMaxWidth()) { Text("Open calendar") }
    }
}
