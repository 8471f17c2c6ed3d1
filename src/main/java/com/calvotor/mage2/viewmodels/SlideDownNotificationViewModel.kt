/*
 * Turns the slide-notification repository's LiveData into NotifyParam values that hold only the
 * description and the kind.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.calvotor.mage2.app.MageApplication

import app.core.data.common.entity.NotificationType

/**
 * スライドダウン通知のViewModel
 */
class SlideDownNotificationViewModel : ViewModel() {

    private val repo = MageApplication.getInstance().repositories.slideNotificationRepository
    private val liveData = repo.notificationLiveData

    /**
     * A null notification maps to null, so observers receive null.
     */
    val notifyParam = liveData.map { param ->
        param?.let { NotifyParam(it.description, it.notifyType) }
    }

    class NotifyParam(val description: String, val notifyType: NotificationType.Kind)

}
