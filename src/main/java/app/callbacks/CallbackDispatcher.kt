/*
 * Routes callbacks from fragment results, deferred deep links, task continuations and Function
 * mappings through one class, where the typeId fixed at construction picks the branch each
 * callback takes. Fragment results either update ViewingStateRepository, record a bookshelf dialog
 * answer in BookshelfRepository, or request the notification permission. launchReceivedDeeplink is
 * the one method that ignores typeId, and apply throws for any typeId other than 17 or 18.
 */
package app.callbacks


import S1.x_2

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentResultListener

import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.calvotor.mage2.generated.model.Magazine

import app.push.DismissableDialogHolder

import app.purchase.BookshelfRepository
import app.purchase.ViewingStateRepository

import app.state.Resource

/**
 * Shared implementation of several small callbacks; [typeId] selects which one each method runs.
 */
class CallbackDispatcher(val typeId: Int) :
    O0.e,
    FragmentResultListener,
    O0.g_2,
    x_2,
    Function<Any?, Any?>,
    OnDeferredDeeplinkResponseListener,
    AppLovinSdk.SdkInitializationListener,
    OnCompleteListener<Any?>,
    Y0.g_2,
    Continuation<Any?, Any?> {

    /**
     * Only typeIds 7, 8 and 9 have their own branch; any other value runs the permission request
     * below.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (typeId) {
            8 -> {
                ViewingStateRepository.launchUpdate(false)
            }
            9 -> {
                // Bundle.getInt returns 0 for a missing key, and RESULT_OK is -1, so a bundle
                // without "fragment_result_code" counts as a decline.
                val resultCode = bundle.getInt("fragment_result_code")
                // Set before the branch, so the flag is true whether the user accepted or
                // declined.
                BookshelfRepository.dialogAnswered = true
                if (resultCode == Activity.RESULT_OK) {
                    BookshelfRepository.onAccepted()
                } else {
                    BookshelfRepository.onDeclined()
                }
            }
            7 -> {
                val resultCode = bundle.getInt("fragment_result_code")
                ViewingStateRepository.launchUpdate(resultCode == Activity.RESULT_OK)
            }
            else -> {
                // When no launcher is held, the result is dropped and no permission request is
                // made.
                val launcher = DismissableDialogHolder.permissionLauncher
                if (launcher != null) {
                    launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    /**
     * Returns true only for the "title" host with a title_id that parses as an Int. The Adjust SDK opens the link itself only when this returns true.
     */
    override fun launchReceivedDeeplink(uri: Uri): Boolean {
        // Stays false for a URI with no host, any other host, or a missing or non-integer
        // title_id; for example title?title_id=42 gives true, while title_id=4.2 gives false.
        var launch = false
        val host = uri.host
        if (host != null && host == "title") {
            val id = uri.getQueryParameter("title_id")?.toIntOrNull()
            if (id != null) {
                launch = true
            }
        }
        return launch
    }

    override fun onComplete(task: Task<Any?>) {
        when (typeId) {
            22 -> task.isSuccessful
        }
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
    }

    /**
     * The returned value depends only on typeId, never on the task or its outcome.
     */
    override fun then(task: Task<Any?>): Any = when (typeId) {
        25 -> 403
        else -> -1
    }

    override fun apply(input: Any?): Any? = when (typeId) {
        // Throws ClassCastException if input is not a Resource.
        17 -> (input as Resource<*>).data
        // Null data yields null, but an empty list makes get(0) throw IndexOutOfBoundsException.
        18 -> ((input as Resource<*>).data as List<*>?)?.get(0) as Magazine?
        else -> throw IllegalArgumentException("CallbackDispatcher.apply: typeId $typeId is a library's (CallbackDispatcherLibraries)")
    }
}
