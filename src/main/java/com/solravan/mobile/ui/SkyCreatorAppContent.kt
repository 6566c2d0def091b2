/*
 * Shows the app's current screen inside a full-size background surface, picking the composable
 * from the shared Screen state and wiring each screen's callbacks. Navigation and dialog or editor
 * visibility live in MutableState holders passed in by the caller. This code only writes the
 * dialog flags and editor holders and never reads or clears them. Data changes go straight to
 * SkyCreatorViewModel methods, and Home, Content, Calendar and Settings all read the same uiState
 * snapshot.
 */
package com.solravan.mobile.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.ContentStatusOption
import com.solravan.mobile.data.ScheduledActivityEntity

internal class SkyCreatorAppContent {
    /**
     * Declared as an operator invoke, so an instance is called like a composable function. It
     * reads screen.value and uiState.value during composition, so a change to either one
     * recomposes it and can swap the shown screen.
     */
    @Composable
    operator fun invoke(
        viewModel: SkyCreatorViewModel,
        screen: MutableState<Screen>,
        uiState: State<MobileUiState>,
        showNewContent: MutableState<Boolean>,
        showNewActivity: MutableState<Boolean>,
        contentEditor: MutableState<ContentItemEntity?>,
        activityEditor: MutableState<ScheduledActivityEntity?>,
        innerPadding: PaddingValues,
    ) {
        // The innerPadding from the caller is applied after fillMaxSize, so the background fills
        // the padded area and screen content stays inside those insets.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background,
        ) {
            when (screen.value) {
                // Each Home action switches screen; the two "new" actions also raise their dialog
                // flag in the same callback, so the target screen is reached with that flag true.
                Screen.Home -> HomeScreen(
                    uiState = uiState.value,
                    onNewContent = {
                        screen.value = Screen.Content
                        showNewContent.value = true
                    },
                    onNewActivity = {
                        screen.value = Screen.Calendar
                        showNewActivity.value = true
                    },
                    onOpenCalendar = {
                        screen.value = Screen.Calendar
                    },
                )
                // Edit stores the chosen item in contentEditor, and delete calls the view model
                // directly, with no confirmation step here.
                Screen.Content -> ContentScreen(
                    uiState = uiState.value,
                    onNewContent = { showNewContent.value = true },
                    onContentEdit = { contentEditor.value = it },
                    onContentDelete = viewModel::deleteContent,
                )
                // Edit works like it does on the Content screen, with the chosen activity placed
                // in activityEditor. Move, pause and notification toggles pass their arguments
                // straight to the view model.
                Screen.Calendar -> CalendarScreen(
                    uiState = uiState.value,
                    onNewActivity = { showNewActivity.value = true },
                    onActivityEdit = { activityEditor.value = it },
                    onActivityDelete = viewModel::deleteActivity,
                    onActivityMove = viewModel::moveActivity,
                    onTogglePaused = viewModel::toggleActivityPaused,
                    onToggleNotifications = viewModel::toggleActivityNotifications,
                )
                // Text saved from AI Studio always becomes new content, with null as the first and
                // last arguments and the Idea option's label in the fifth position.
                Screen.AIStudio -> AiStudioScreen(
                    onSaveContent = { title, notes, platform ->
                        viewModel.saveContent(
                            null,
                            title,
                            notes,
                            platform,
                            ContentStatusOption.Idea.label,
                            null,
                        )
                    },
                )
                // Plans gets no state and no callbacks, so nothing on it reaches the view model.
                Screen.Plans -> PlansScreen()
                // Any action this screen raises through onSettingsAction calls clearAllData.
                Screen.Settings -> SettingsScreen(
                    uiState = uiState.value,
                    onSettingsUpdate = viewModel::saveSettings,
                    onSettingsAction = viewModel::clearAllData,
                )
            }
        }
    }
}
