/*
 * Turns events observed by BaseActivity into queued dialogs, screen tracking or follow-up
 * coroutines, picked by the kind fixed at construction. The received value is cast to the type
 * that kind expects, so a payload of another type throws ClassCastException. Every dialog goes
 * through the activity's enqueueDialog rather than being shown directly.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import app.comic.model.BundleFactory
import app.dialog.BaseDialogFragment
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.OfflineDownloadDialog
import app.state.LoadState
import app.state.Resource
import app.state.ResponseInfo
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Callback shared by [BaseActivity]; [kind] selects which event it handles:
 * 0 response info, 1 exception, 2 dialog, 3 offline-mode response, otherwise a status code.
 */
internal class ActivityCallback(private val activity: BaseActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val host = activity
        when (kind) {
            0 -> {
                val responseInfo = obj as ResponseInfo
                // A status of 1 needs no dialog; any other status shows the response's title and
                // message unless its code is 4008.
                if (responseInfo.status != 1) {
                    if (responseInfo.responseCode == 4008) {
                        return
                    }
                    // The request key matches the one BaseActivity.registerResultListeners binds
                    // to FragmentResultHandler kind 0.
                    val newTextDialog = DialogFactory.newTextDialog(
                        responseInfo.title, responseInfo.message, false, DialogType.DIALOG_OK, null,
                        "request_key_network_error_dialog")
                    host.enqueueDialog(newTextDialog)
                    return
                }
                return
            }
            1 -> {
                val e = obj as Exception
                // The code derived from the exception message is passed, with the exception, to a
                // ResultHandlerLambda that observes the error repository's LiveData with this
                // activity as owner.
                val apiErrorCode = EnumUtils.apiErrorCodeOf(e.message)
                LiveDataExtensions.observeEvent(
                    MageApplication.getInstance().repositories.errorRepository.errorLiveData(),
                    host,
                    ResultHandlerLambda(0, host, apiErrorCode, e)
                )
                return
            }
            2 -> {
                host.enqueueDialog(obj as BaseDialogFragment)
                return
            }
            3 -> {
                val resource = obj as Resource<*>
                // byteString() reads the whole response body into memory and consumes it; the text
                // is decoded as UTF-8 for the message.
                val str = (resource.data as Response?)?.body?.byteString()?.utf8().toString()
                // Success with data and non-empty text shows that text with no title resource (0);
                // any other case shows the common error title and the offline message formatted
                // with -1009. Both use request_key_offline_mode, handled by FragmentResultHandler
                // kind 1.
                val baseDialogFragment: OfflineDownloadDialog = if (
                    resource.state == LoadState.SUCCESS && resource.data != null && str.length > 0) {
                    OfflineDownloadDialog().apply {
                        isCancelable = false
                        arguments = BundleFactory.createResIdBundle(0, 0,
                            "titleResId", "messageResId").apply {
                            putString("messageText", str)
                            putString("resultListenerKey", "request_key_offline_mode")
                        }
                    }
                } else {
                    OfflineDownloadDialog().apply {
                        isCancelable = false
                        arguments = BundleFactory.createResIdBundle(
                            R.string.common_dialog_title_common_error,
                            0,
                            "titleResId",
                            "messageResId"
                        ).apply {
                            putString(
                                "messageText", host.getString(
                                R.string.error_message_with_error_code,
                                    host.getString(
                                        R.string.error_message_network_view_offline_android),
                                    -1009
                                )
                            )
                            putString("resultListenerKey", "request_key_offline_mode")
                        }
                    }
                }
                host.enqueueDialog(baseDialogFragment)
                return
            }
            else -> {
                // Any other kind, including the 4 used for the startup controller's listener,
                // treats the value as a nullable status code.
                val num = obj as Int?
                if (num != null && num == 1096) {
                    // Status 1096 tracks screen 52, then queues a notice showing the session id
                    // only when one exists; with no id nothing more happens.
                    BaseActivity.trackScreen(host, 52)
                    val appCoordinator = MageApplication.getInstance().startupController
                    val str2 = appCoordinator.sessionId
                    if (str2 != null) {
                        val application = MageApplication.getInstance()
                        // Launched on the application scope on the main thread, not on the
                        // activity's lifecycleScope used below.
                        application.applicationScope.launch(
                            Dispatchers.Main,
                            block = ShowNoticeCoroutine(str2, host)
                        )
                        return
                    }
                    return
                }
                if ((num != null && num == 2000) || (num != null && num == 2013)) {
                    resetRemovedAccount(host)
                    return
                }
                // Every other code, null included, runs on lifecycleScope, so the coroutine is
                // cancelled if the activity is destroyed.
                host.lifecycleScope.launch(Dispatchers.Main, block = UnhandledStatusCoroutine(host))
                return
            }
        }
    }
}
