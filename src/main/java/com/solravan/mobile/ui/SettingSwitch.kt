/*
 * Draws a labelled switch row whose on/off state comes entirely from the caller. A tap anywhere on
 * the row reports the flipped value through onCheckedChange. The row then shows whatever checked
 * value the caller passes back.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * The whole row toggles, so tapping the label flips the switch too.
 */
@Composable
internal fun SettingSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        // With a null callback the Switch only displays the state, so its taps go to the row's
        // toggleable and each change is reported once, not twice.
        Switch(checked = checked, onCheckedChange = null)
    }
}
