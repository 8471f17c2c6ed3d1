package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.base.BaseActivity
import app.bookshelf.ui.DialogHost
import com.calvotor.mage2.R
import java.lang.ref.WeakReference

/**
 * Base of the dialogs that the activity shows one at a time through its dialog queue. The answer
 * goes back through the Fragment Result API under the "resultListenerKey" argument; when the
 * dialog goes away the host is told, so it can show the next queued dialog.
 */
open class BaseDialogFragment : DialogFragment() {

    val requestKey: String? by lazy { arguments?.getString("resultListenerKey") }

    /** Shared by the buttons; the clicked button's which value becomes the result code. */
    val clickListener = DialogInterface.OnClickListener { _, which -> sendResult(which) }

    open fun instantiateDialogBuilder(
        context: Context? = null,
        theme: Int = R.style.CommonDialogTheme
    ): AlertDialog.Builder = AlertDialog.Builder(context ?: activity, theme)

    /** Posts the result code, and the "userData" argument when there is one, under requestKey. */
    open fun sendResult(which: Int) {
        val key = requestKey ?: return
        val bundle = Bundle()
        bundle.putInt("fragment_result_code", which)
        arguments?.getBundle("userData")?.let { bundle.putBundle("userData", it) }
        setFragmentResult(key, bundle)
    }

    /** Run, in order, each time the dialog is dismissed. */
    val callbacks = ArrayList<() -> Unit>()

    fun dialogHostReference(): WeakReference<DialogHost?> = WeakReference(activity as? DialogHost)

    /** Shows the dialog; the queue calls it when this dialog's turn comes. */
    fun n(fragmentManager: FragmentManager, tag: String?) {
        show(fragmentManager, tag)
    }

    /** A queued dialog that goes lets the host show the next one; one shown directly does not. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbacks.forEach { it() }
        val host = activity as? BaseActivity ?: return
        if (host.dialogQueue.queue.peek() === this) host.connected()
    }
}
