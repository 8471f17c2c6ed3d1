package app.dialog

import androidx.fragment.app.FragmentManager
import app.bookshelf.ui.DialogHost
import com.facebook.appevents.EnumUtils
import java.util.concurrent.LinkedBlockingQueue

/**
 * The activity's dialogs, shown one at a time: the head of [queue] is the dialog on screen.
 * While [isPaused] nothing new is shown.
 */
class DialogQueue(val fragmentManager: FragmentManager) {
    val queue = LinkedBlockingQueue<BaseDialogFragment>()
    var isShowing = false
    var isPaused = false

    /**
     * Queues the error dialog of [exception]'s server code (ApiErrorCode's title and message; a
     * failure with no answer is the common network error) whose answer goes to [requestKey].
     */
    fun enqueue(exception: Exception, host: DialogHost, requestKey: String) {
        val error = EnumUtils.apiErrorCodeOf(exception.message)
        host.enqueueDialog(DialogFactory.newResDialog(error.titleResId, error.messageResId, false, resultListenerKey = requestKey))
    }
}
