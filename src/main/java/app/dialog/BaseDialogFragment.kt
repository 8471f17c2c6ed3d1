package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.analytics.AnalyticsTracker
import app.base.BaseActivity
import app.enums.AnalyticsEvent
import app.tracking.ScreenTracker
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

    /** Closes the dialog; the host then shows the next queued one. */
    fun dismissDialog() = dismiss()

    fun closeDialog() = dismissDialog()

    /**
     * Dismissal as DialogFragment's dismissInternal(allowStateLoss, fromOnDismiss) takes it:
     * (false, false) is a plain dismiss, a true first flag allows state loss.
     */
    fun updateDialogState(closeDialog: Boolean, showLoading: Boolean) {
        if (closeDialog) dismissAllowingStateLoss() else dismiss()
    }

    /** After layout: the two buttons share the button bar's width equally. */
    fun adjustDialogSize() {
        runCatching {
            val positiveButton = dialog?.findViewById<Button>(android.R.id.button1)
            val negativeButton = dialog?.findViewById<Button>(android.R.id.button2)
            (positiveButton?.parent as? ViewGroup)?.let {
                val width = it.measuredWidth / 2
                positiveButton.width = width
                negativeButton?.width = width
            }
        }
    }

    /** After layout: the space between the buttons goes, and the buttons are centred. */
    fun adjustDialogPosition() {
        runCatching {
            val positiveButton = dialog?.findViewById<Button>(android.R.id.button1)
            (positiveButton?.parent as? LinearLayout)?.let {
                it.removeView(it.children.find { child -> child is Space })
                it.gravity = Gravity.CENTER
            }
        }
    }

    /** Sends the screen view of [screen] (a ScreenTracker id), as BaseFragment.setUpScreen does. */
    fun trackScreen(screen: Int) {
        ScreenTracker.sendScreen(screen, 4, null)
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {
        AnalyticsTracker.logEvent(event, params)
    }

    /** Run, in order, each time the dialog is dismissed. */
    val callbacks = ArrayList<() -> Unit>()

    /** The host that showed this dialog, kept past its dismissal for answers that come later. */
    private var dialogHost = WeakReference<DialogHost?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogHost = WeakReference(activity as? DialogHost)
    }

    fun dialogHostReference(): WeakReference<DialogHost?> = dialogHost

    /** Shows the dialog; the queue calls it when this dialog's turn comes. */
    fun showFromQueue(fragmentManager: FragmentManager, tag: String?) {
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
