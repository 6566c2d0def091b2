/*
 * Enumerates six screens, each pairing a short display label with a filled Material icon vector.
 */
package com.solravan.mobile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Entries and ordinal follow declaration order, so reordering constants changes anything that
 * iterates or indexes them.
 */
internal enum class Screen(val label: String, val icon: ImageVector) {
    Home("Home", Icons.Filled.Home),
    /**
     * The label differs from the constant name here, so name cannot stand in for display text.
     */
    Content("Ideas", Icons.Filled.VideoLibrary),
    Calendar("Calendar", Icons.Filled.CalendarMonth),
    AIStudio("AI", Icons.Filled.Lightbulb),
    Plans("Plans", Icons.Filled.Check),
    Settings("Settings", Icons.Filled.Settings),
}
