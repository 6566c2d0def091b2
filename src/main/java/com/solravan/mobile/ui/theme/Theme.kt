/*
 * Wraps composable content in MaterialTheme with either a dark or a light color scheme. When
 * useSystemTheme is true the device setting decides and darkMode is ignored; otherwise darkMode
 * alone picks the scheme.
 */
package com.solravan.mobile.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color roles not set here keep darkColorScheme's defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF38BDF8),
    onPrimary = Color(0xFF06111F),
    secondary = Color(0xFFA78BFA),
    onSecondary = Color(0xFF130B2A),
    tertiary = Color(0xFFEC4899),
    background = Color(0xFF080B16),
    onBackground = Color(0xFFF8FBFF),
    surface = Color(0xFF111827),
    onSurface = Color(0xFFF8FBFF),
    surfaceVariant = Color(0xFF1B2440),
    onSurfaceVariant = Color(0xFFB8C7E6),
)

private val LightColors = lightColorScheme(
    primary = Color(0xFF0369A1),
    onPrimary = Color.White,
    secondary = Color(0xFF6D28D9),
    onSecondary = Color.White,
    tertiary = Color(0xFFBE185D),
    background = Color(0xFFF7F8FC),
    onBackground = Color(0xFF111827),
    surface = Color.White,
    onSurface = Color(0xFF111827),
    surfaceVariant = Color(0xFFE8ECF7),
    onSurfaceVariant = Color(0xFF3B4966),
)

@Composable
fun SkyCreatorTheme(darkMode: Boolean, useSystemTheme: Boolean, content: @Composable () -> Unit) {
    // Example: useSystemTheme true, darkMode false, and a device in dark mode still give dark
    // colors.
    val useDarkColors = if (useSystemTheme) isSystemInDarkTheme() else darkMode
    // Typography comes from the enclosing MaterialTheme, so only colors change.
    MaterialTheme(
        colorScheme = if (useDarkColors) DarkColors else LightColors,
        typography = MaterialTheme.typography,
        content = content,
    )
}
