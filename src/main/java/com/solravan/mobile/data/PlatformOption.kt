/*
 * Target platforms offered as chips; YouTube is the default for new ideas and the AI studio.
 */
package com.solravan.mobile.data

enum class PlatformOption(val label: String) {
    YouTube("YouTube"),
    TikTok("TikTok"),
    Instagram("Instagram"),
}
