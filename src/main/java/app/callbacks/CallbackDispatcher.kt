package app.callbacks

import A2.O0_2

import B2.b_2

import R0.j_2

import S1.x_2

import U.f_2
import U.n_2

import Y2.t_2

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentResultListener

import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.inmobi.media.Y9
import com.calvotor.mage2.generated.model.Magazine

import app.push.DismissableDialogHolder

import app.purchase.BookshelfRepository
import app.purchase.ViewingStateRepository

import app.state.Resource

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

import r2.d_2

/**
 * Shared implementation of several small callbacks; [typeId] selects which one each method runs.
 */
class CallbackDispatcher(val typeId: Int) :
    O0.e,
    FragmentResultListener,
    d_2,
    n_2,
    O0.g_2,
    x_2,
    Function<Any?, Any?>,
    OnDeferredDeeplinkResponseListener,
    AppLovinSdk.SdkInitializationListener,
    OnCompleteListener<Any?>,
    Y0.g_2,
    Continuation<Any?, Any?>,
    O2.a_2 {

    /**
     * Forwards straight to Y9.a whatever the typeId.
     */
    override fun a(result: f_2?, list: MutableList<*>?): Unit = Y9.a(result, list)

    /**
     * Errors passed here are dropped.
     */
    override fun b(e: Exception?) {}

    /**
     * typeIds other than 10, 11, 12 and 16 all fall through to FirebasePerfRegistrar.
     */
    override fun c(container: D2.e): Any = when (typeId) {
        10 -> TransportRegistrar.c(container)
        11 -> TransportRegistrar.b(container)
        12 -> TransportRegistrar.a(container)
        16 -> FirebaseInstallationsRegistrar.a(container)
        else -> FirebasePerfRegistrar.a(container)
    }

    override fun f(bundle: Bundle, requestKey: String) {
        when (typeId) {
            8 -> {
                // Always reports a rejection, whatever the bundle holds.
                ViewingStateRepository.onConfirmResult(false)
            }
            9 -> {
                // getInt returns 0 when the key is absent, so a missing result counts as a
                // decline.
                val resultCode = bundle.getInt("fragment_result_code")
                // Set before either callback runs, so they already see the dialog as answered.
                BookshelfRepository.dialogAnswered = true
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    BookshelfRepository.onAccepted()
                } else {
                    BookshelfRepository.onDeclined()
                }
            }
            7 -> {
                val resultCode = bundle.getInt("fragment_result_code")
                ViewingStateRepository.onConfirmResult(resultCode == -1)
            }
            else -> {
                // With no launcher registered, the permission request is silently skipped.
                val launcher = DismissableDialogHolder.permissionLauncher
                if (launcher != null) {
                    launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    /**
     * Returns true only for the "title" host with a title_id that J8.n_2.B turns into a non-null
     * value. The Adjust SDK opens the link itself only when this returns true.
     */
    override fun launchReceivedDeeplink(uri: Uri): Boolean {
        var launch = false
        val host = uri.host
        if (host != null && host == "title") {
            val id = uri.getQueryParameter("title_id")?.let { J8.n_2.B(it) }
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

    override fun then(task: Task<Any?>): Any = when (typeId) {
        25 -> 403
        else -> -1
    }

    override fun apply(input: Any?): Any? = when (typeId) {
        6 -> b_2.a.K(input as O0_2?).toByteArray(Charset.forName("UTF-8"))
        17 -> (input as Resource<*>).data
        // Null data gives null, but an empty list throws IndexOutOfBoundsException.
        18 -> ((input as Resource<*>).data as List<*>?)?.get(0) as Magazine?
        24 -> {
            val list = ArrayList<j_2>()
            val cursor = input as Cursor
            // Reads from the cursor's current position to the end. The cursor is neither rewound
            // nor closed here.
            while (cursor.moveToNext()) {
                // Column 1 must be non-null, and a null value aborts the whole list.
                val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                val priority = b1.a_2.b(cursor.getInt(2))
                // Flag 0 is Base64.DEFAULT. A null column leaves the extras null rather than
                // empty.
                val extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                list.add(j_2(backendName, extras, priority))
            }
            list
        }
        else -> {
            val event = input as Z2.e
            val bytes = ByteArrayOutputStream()
            try {
                // An IOException is swallowed, so the bytes written before the failure, possibly
                // none, are returned.
                t_2.a.e(event, bytes)
            } catch (e: IOException) {
            }
            bytes.toByteArray()
        }
    }
}
