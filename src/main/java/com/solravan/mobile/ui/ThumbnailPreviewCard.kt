/*
 * Renders a 16:9 preview card whose background colour is chosen from the tone string. The text
 * appears centred in large, heavy white type, and the title sits small in the bottom-start corner.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A 16:9 preview; every tone's background is dark enough for white text.
 */
@Composable
internal fun ThumbnailPreviewCard(text: String, title: String, tone: String) {
    // Tones match by exact, case-sensitive string. Any other value, including an empty tone, takes
    // the else colour, so a new tone needs its own branch here to get a distinct background.
    val background = when (tone) {
        "High-energy" -> Color(0xFFB91C1C)
        "Clean" -> Color(0xFF0F766E)
        "Gaming" -> Color(0xFF5B21B6)
        "Music" -> Color(0xFFBE185D)
        else -> Color(0xFF1E3A8A)
    }
    // aspectRatio derives the height from the full width; for example, a card 320 dp wide is 180
    // dp tall. Padding comes after background, so the colour fills the whole rounded shape and
    // only the two texts are inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .background(background, RoundedCornerShape(12.dp))
            .padding(16.dp),
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
        )
        Text(
            title,
            modifier = Modifier.align(Alignment.BottomStart),
            color = Color.White,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
