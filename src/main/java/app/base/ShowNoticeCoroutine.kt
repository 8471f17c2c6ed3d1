package app.base

import android.os.Bundle
import app.dialog.IncompatibleOsNoticeDialog
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that queues a notice dialog showing [noticeMessage] on [activity]. */
internal fun ShowNoticeCoroutine(noticeMessage: String, activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    val bundle = Bundle()
    bundle.putString("notice_message", noticeMessage)
    val dialog = IncompatibleOsNoticeDialog()
    dialog.arguments = bundle
    activity.enqueueDialog(dialog)
}
