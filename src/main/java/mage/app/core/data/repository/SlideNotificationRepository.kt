package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.comic.model.LabelCount
import app.content2.ResultHolder
import app.core.data.common.entity.NotificationType

/**
 * The slide-down notifications as the main screens' view models post and read them: the
 * application's result holder (ResultHolder.postResult), its type under [NotificationType.Kind].
 */
class SlideNotificationRepository(private val holder: ResultHolder) {
    class SlideNotification(val description: String, val notifyType: NotificationType.Kind)

    /** The latest notification of a known kind; null before any and for other types. */
    val notificationLiveData: LiveData<SlideNotification?> = holder.resultLiveData.map { value ->
        (value as LabelCount?)?.let { posted ->
            NotificationType.Kind.of(posted.count)?.let { SlideNotification(posted.label, it) }
        }
    }

    fun showNotification(description: String, notifyType: NotificationType.Kind) {
        holder.postResult(notifyType.value, description)
    }
}
