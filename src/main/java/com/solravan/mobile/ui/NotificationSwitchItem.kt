package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class NotificationSwitchItem(private val notifications: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val nextState = notifications.value
        // Keyed on the state holder, so the setter is rebuilt only when a different holder is
        // passed in.
        val nextState1 = remember(notifications) { { value: Boolean -> notifications.value = value } }
        SettingSwitch("Notification", nextState, nextState1)
    }
}
