/*
 * Shows the stored app settings as three switch rows and a button that clears local data. Each
 * switch copies the current AppSettingsEntity with one field changed and hands the whole object to
 * onSettingsUpdate, so the caller always saves complete settings. The button calls
 * onSettingsAction with no arguments.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solravan.mobile.data.AppSettingsEntity

@Composable
internal fun SettingsScreen(
    uiState: MobileUiState,
    onSettingsUpdate: (AppSettingsEntity) -> Unit,
    onSettingsAction: () -> Unit,
) {
    // Every copy starts from this snapshot of uiState. A switch therefore shows its new position
    // only after the caller has stored the change and passed new uiState back.
    val settings = uiState.settings
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Settings", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Black)
        SettingSwitch("Notifications", settings.notificationsEnabled) {
            onSettingsUpdate(settings.copy(notificationsEnabled = it))
        }
        SettingSwitch("Use system theme", settings.useSystemTheme) { onSettingsUpdate(settings.copy(useSystemTheme = it)) }
        SettingSwitch("Dark mode", settings.darkMode) { onSettingsUpdate(settings.copy(darkMode = it)) }
        OutlinedButton(onClick = onSettingsAction, modifier = Modifier.fillMaxWidth()) { Text("Clear local data") }
    }
}
