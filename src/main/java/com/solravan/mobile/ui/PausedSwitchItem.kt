/*
 * Renders one lazy-list row whose Pause schedule switch reads and writes the caller-owned paused
 * Boolean state.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PausedSwitchItem(private val paused: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SettingSwitch("Pause schedule", paused.value) { paused.value = it }
    }
}
