package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PausedSwitchItem(private val paused: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val nextState = paused.value
        // Keyed on the state holder, so the setter is rebuilt only when another holder is passed.
        val nextState1 = remember(paused) { { value: Boolean -> paused.value = value } }
        SettingSwitch("Pause schedule", nextState, nextState1)
    }
}
