package app.dialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.bookshelf.ui.DialogHost
import com.calvotor.mage2.R
import java.util.concurrent.LinkedBlockingQueue

/**
 * The activity's dialogs, shown one at a time: the head of [queue] is the dialog on screen.
 * While [isPaused] nothing new is shown.
 */
class DialogQueue(val fragmentManager: FragmentManager) {
    val queue = LinkedBlockingQueue<BaseDialogFragment>()
    var isShowing = false
    var isPaused = false

    /** Queues a network error dialog for [exception] whose answer goes to [requestKey]. */
    fun enqueue(exception: Exception, host: DialogHost, requestKey: String) {
        val context = host as Context
        val message = exception.message?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.error_message_network_view_offline_android)
        host.enqueueDialog(
            DialogFactory.newTextDialog(
                context.getString(R.string.common_dialog_title_common_error), message, false,
                resultListenerKey = requestKey
            )
        )
    }
}
