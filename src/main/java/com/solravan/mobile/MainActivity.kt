/*
 * Wires the app together and hosts its whole Compose UI. onCreate builds the Room-backed
 * repository and the notification scheduler, hands both to the view model through its factory, and
 * asks for the notification permission where the platform requires it. The composition then
 * collects the view model's state and messages and applies the saved theme settings. It also
 * shares one set of navigation and dialog state holders between the screen content and the two
 * editor dialogs, which open and close one another through them.
 */
package com.solravan.mobile

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.solravan.mobile.data.ContentItemEntity
import com.solravan.mobile.data.ScheduledActivityEntity
import com.solravan.mobile.data.SkyCreatorDatabase
import com.solravan.mobile.data.SkyCreatorRepository
import com.solravan.mobile.notifications.NotificationScheduler
import com.solravan.mobile.ui.ActivityEditorDialog
import com.solravan.mobile.ui.ContentEditorDialog
import com.solravan.mobile.ui.Screen
import com.solravan.mobile.ui.SkyCreatorAppContent
import com.solravan.mobile.ui.SkyCreatorViewModel
import com.solravan.mobile.ui.SkyCreatorViewModelFactory
import com.solravan.mobile.ui.theme.SkyCreatorTheme

class MainActivity : ComponentActivity() {
    /**
     * Assigned in onCreate before the permission request can be launched, so the result callback
     * below always finds it set.
     */
    private lateinit var viewModel: SkyCreatorViewModel

    /**
     * Registered as a field because result launchers must be registered before the activity is
     * started; the granted flag goes to the view model unchanged.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onNotificationPermissionResult(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val database = SkyCreatorDatabase.get(this)
        val repository = SkyCreatorRepository(database.contentDao(), database.activityDao(), database.settingsDao())
        val notificationScheduler = NotificationScheduler(this)
        // Called before the view model is built, so the scheduler it receives has already been
        // prepared.
        notificationScheduler.ensureChannel()
        // On recreation ViewModelProvider returns the existing view model, so the repository and
        // scheduler built above only reach a new one the first time.
        viewModel = ViewModelProvider(this, SkyCreatorViewModelFactory(repository, notificationScheduler))[SkyCreatorViewModel::class.java]
        // POST_NOTIFICATIONS is only a runtime permission from API 33; older releases skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        setContent {
            val uiState = viewModel.uiState.collectAsState()
            // These holders use remember, so the current tab, open dialogs and items being edited
            // last for this composition only and reset when the activity is recreated.
            val screen = remember { mutableStateOf(Screen.Home) }
            val showNewContent = remember { mutableStateOf(false) }
            val showNewActivity = remember { mutableStateOf(false) }
            val contentEditor = remember { mutableStateOf<ContentItemEntity?>(null) }
            val activityEditor = remember { mutableStateOf<ScheduledActivityEntity?>(null) }
            val snackbarHostState = remember { SnackbarHostState() }
            // Keyed on Unit so one collector runs for the composition's lifetime; showSnackbar
            // suspends until dismissed, so messages are shown one after another.
            LaunchedEffect(Unit) {
                viewModel.messages.collect { snackbarHostState.showSnackbar(it) }
            }
            val settings = uiState.value.settings
            SkyCreatorTheme(darkMode = settings.darkMode, useSystemTheme = settings.useSystemTheme) {
                Scaffold(
                    bottomBar = {
                        NavigationBar {
                            // One item per Screen entry, in declaration order; tapping only
                            // changes the local screen state.
                            Screen.entries.forEach { entry ->
                                NavigationBarItem(
                                    selected = screen.value == entry,
                                    onClick = { screen.value = entry },
                                    icon = { Icon(entry.icon, contentDescription = null) },
                                    label = { Text(entry.label) },
                                )
                            }
                        }
                    },
                    snackbarHost = { SnackbarHost(snackbarHostState) },
                ) { innerPadding ->
                    SkyCreatorAppContent()(
                        viewModel,
                        screen,
                        uiState,
                        showNewContent,
                        showNewActivity,
                        contentEditor,
                        activityEditor,
                        innerPadding,
                    )
                    // Both dialogs read the same holders the content sets, and draw nothing while
                    // neither their flag nor their editor item is set.
                    ContentEditorDialog(viewModel, showNewContent, contentEditor)
                    ActivityEditorDialog(viewModel, showNewActivity, activityEditor)
                }
            }
        }
    }
}
