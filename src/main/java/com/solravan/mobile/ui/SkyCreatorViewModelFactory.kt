/*
 * Supplies ViewModelProvider with a SkyCreatorViewModel built from the given repository and
 * notification scheduler.
 */
package com.solravan.mobile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solravan.mobile.data.SkyCreatorRepository
import com.solravan.mobile.notifications.NotificationScheduler

class SkyCreatorViewModelFactory(
    private val repository: SkyCreatorRepository,
    private val notificationScheduler: NotificationScheduler,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create returns a SkyCreatorViewModel for every modelClass
     * passed in.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SkyCreatorViewModel(repository, notificationScheduler) as T
}
