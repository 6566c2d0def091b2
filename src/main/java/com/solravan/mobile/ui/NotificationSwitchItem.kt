/*
 * Renders one lazy-list settings row whose Notification switch reads and writes the caller-owned
 * notifications Boolean state.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class NotificationSwitchItem(private val notifications: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SettingSwitch("Notification", notifications.value) { notifications.value = it }
    }
}
