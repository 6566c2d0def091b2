/*
 * Fills templates for one of six modes from a trimmed topic, a capitalised heading and a list of
 * keywords. The tone chooses a hype word and a style phrase, and an unknown mode yields an empty
 * list.
 */
package com.solravan.mobile.ui

/**
 * The app's own offline generator: every result is built from the prompt's words, the platform
 * and the tone, so nothing leaves the device.
 */
internal fun generateMobileAi(mode: String, prompt: String, platform: String, tone: String): List<String> {
    // A blank prompt falls back to a fixed topic, so every template still has text.
    val topic = prompt.trim().ifBlank { "creator life" }
    // Splits on single spaces only and capitalises each word's first letter: budget travel tips
    // becomes Budget Travel Tips.
    val heading = topic.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
    // Keywords are runs of letters or digits longer than two characters, so "a DIY vlog!" gives
    // [DIY, vlog]. If none qualify, a single fallback word is used, which keeps first() and last()
    // below from failing.
    val words = topic.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length > 2 }.ifEmpty { listOf("creator") }
    // Unknown tones reuse the tone itself as the hype word: Chill gives Chill and "a chill feel".
    val (hype, style) = when (tone) {
        "High-energy" -> "Insane" to "fast cuts and big reactions"
        "Clean" -> "Simple" to "calm pacing and clear steps"
        "Gaming" -> "Epic" to "gameplay moments and a scoreboard"
        "Music" -> "Vibes" to "a beat-synced montage"
        "Professional" -> "Complete" to "expert tips and clear data"
        else -> tone to "a ${tone.lowercase()} feel"
    }
    // Mode names must match exactly, case included.
    return when (mode) {
        "Titles" -> listOf(
            "$hype $heading Guide for $platform",
            "I Tried $heading So You Don't Have To",
            "$heading: 5 $hype Tips Nobody Tells You",
            "$heading in 60 Seconds ($platform Edition)",
            "Why Everyone on $platform Is Talking About $heading",
        )
        "Description" -> listOf(
            "Everything about $topic in one $platform upload, told with $style. Save it for later.",
            "New on the channel: $topic. Watch to the end for the ${hype.lowercase()} part and tell me yours in the comments.",
            "$heading, step by step, made for $platform with $style.",
        )
        "Hooks" -> listOf(
            "Stop scrolling: $topic is not what you think.",
            "I spent a week on $topic and this happened.",
            "The ${hype.lowercase()} truth about $topic in under a minute.",
            "If you care about $topic, watch this before your next $platform post.",
        )
        "Thumbnail Text" -> listOf(
            "${hype.uppercase()} ${words.first().uppercase()}",
            "${words.take(2).joinToString(" ").uppercase()}?!",
            "${words.last().uppercase()} ON $platform".uppercase(),
        )
        "Thumbnail Concepts" -> listOf(
            "${hype.uppercase()} ${words.first().uppercase()}: your face beside $topic, bold text, $style.",
            "BEFORE / AFTER: split frame of $topic with an arrow, tuned for $platform.",
            "${words.last().uppercase()} CLOSE-UP: one hero shot of $topic and a three-word caption.",
        )
        "Hashtags" -> listOf(
            (words.map { "#${it.lowercase()}" } + "#${platform.lowercase()}").joinToString(" "),
            "#${words.joinToString("").lowercase()} #${platform.lowercase()}creator #${hype.lowercase()}",
            "#${words.first().lowercase()}tips #${tone.filter { it.isLetter() }.lowercase()} #${platform.lowercase()}",
        )
        else -> emptyList()
    }
}
