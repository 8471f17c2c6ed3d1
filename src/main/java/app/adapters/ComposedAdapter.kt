/*
 * Packs several callback roles into one class. Each instance keeps a single target object, and
 * each interface method casts that target to the type its own role needs. A save-file activity
 * result opens the picked document for writing and starts a save job on the main dispatcher. A
 * deep-link URI becomes a fragment built from a class, with the URI's query parameters as its
 * arguments. A finished task resumes or cancels a waiting coroutine, and a view-binding root is
 * the wrapped image view.
 */
package app.adapters

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.app.MageApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.bookshelf.ui.DeepLinkHandler as FragmentFactory
import app.webview.BaseFragment
import app.webview.WebViewFragment as SaveFileFragment
import screens.SaveFileJob
import java.io.InvalidClassException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ComposedAdapter : FragmentFactory, ActivityResultCallback<Any?>, OnCompleteListener<Any?>, ViewBinding {

    /**
     * Role code fixed at construction: the KClass constructor uses 8 and bind uses 25.
     */
    @JvmField
    val kind: Int

    /**
     * Object each callback works on; every method casts it, so calling a method meant for another
     * role throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kClass: KClass<*>) {
        this.kind = 8
        this.target = kClass
    }

    companion object {
        @JvmStatic
        fun bind(view: View?): ComposedAdapter {
            if (view == null) {
                throw NullPointerException("rootView")
            }
            return ComposedAdapter(view as ImageView, 25)
        }
    }

    /**
     * The target must be the web view fragment. If the result has no data intent or URI, the
     * fragment is detached, or the URI cannot be opened for writing, the method returns after
     * clearing imageUri and starts no job.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult?
        val fragment = target as SaveFileFragment
        val sourceUri = fragment.imageUri
        if (sourceUri != null) {
            // imageUri is cleared before the result is examined. This way a cancelled or empty
            // result still drops it, and a second result cannot start another job.
            fragment.imageUri = null
            if (activityResult != null) {
                val intent = activityResult.data
                if (intent != null) {
                    val data = intent.data
                    if (data != null) {
                        val activity = fragment.activity ?: return
                        val contentResolver = activity.contentResolver ?: return
                        val descriptor = contentResolver.openFileDescriptor(data, "w") ?: return
                        val application = MageApplication.getInstance()
                        // The job gets the fragment, the writable descriptor and the source image
                        // URI, and runs in the application-wide scope rather than one tied to the
                        // fragment.
                        application.applicationScope.launch(Dispatchers.Main, block = SaveFileJob(fragment, descriptor, sourceUri, null))
                    }
                }
            }
        }
    }

    override fun getRoot(): View {
        return target as ImageView
    }

    /**
     * The target must be a KClass. Each query parameter becomes a string argument; for a repeated
     * name getQueryParameter yields only its first value.
     */
    override fun resolve(uri: Uri): BaseFragment {
        val bundle = Bundle()
        val queryParameterNames: Set<String> = uri.queryParameterNames
        for (name in queryParameterNames) {
            bundle.putString(name, uri.getQueryParameter(name))
        }
        // The class must expose a constructor with no parameters among its constructors.
        // Otherwise InvalidClassException is thrown before anything is created.
        val defaultConstructor = (target as KClass<*>).constructors.firstOrNull {
            it.parameters.isEmpty()
        } ?: throw InvalidClassException("Default Constructor not found")
        // The cast throws ClassCastException if the created object is not a BaseFragment.
        val fragment = defaultConstructor.call() as BaseFragment
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The target must be a suspended coroutine. A task exception resumes it as a failure; with no
     * exception, a cancelled task cancels it, and otherwise the task result resumes it as a
     * success.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
