package app.base

import android.os.Bundle
import app.dialog.ServiceSuspendDialogFragment
import app.purchase.ApiErrorCode
import app.state.NetworkManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Queues the suspension dialog on [activity]: [type] picks its texts and support page, and
 * [errorMessage] (the server's text, read for ACCOUNT_SUSPENDED) replaces the description.
 */
private fun showSuspendDialog(activity: BaseActivity, type: ApiErrorCode, errorMessage: String?) {
    val dialog = ServiceSuspendDialogFragment()
    dialog.arguments = Bundle().apply {
        putSerializable("key_type", type)
        if (errorMessage != null) putString("key_error_message", errorMessage)
    }
    activity.enqueueDialog(dialog)
}

/** Error 2016: the service is suspended. */
internal fun ErrorCode2016Job(activity: BaseActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    showSuspendDialog(activity, ApiErrorCode.SERVICE_SUSPEND, null)
}

/** Error 2018: the user is banned. */
internal fun ErrorCode2018Job(activity: BaseActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    showSuspendDialog(activity, ApiErrorCode.COMMON_BAN, null)
}

/** Error 2019: the account is suspended; the dialog shows the error_message of the server's answer. */
internal fun ErrorCode2019Job(exception: Exception, activity: BaseActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    showSuspendDialog(activity, ApiErrorCode.ACCOUNT_SUSPENDED, NetworkManager.parseErrorMessage(exception.message))
}
