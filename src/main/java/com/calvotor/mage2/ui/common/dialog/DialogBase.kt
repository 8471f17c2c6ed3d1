/*
 * Base dialog fragment that on attach resolves the host's ActivityInteraction, or an empty one,
 * and builds themed alert builders. It routes button results to a target fragment or to the host
 * and runs registered dismiss callbacks. It also offers helpers that widen or center the built-in
 * buttons. onAttach must run before onDismiss or sendResult, because both read the lateinit
 * reference it sets.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.shared.core.measurement.MeasurementSender
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.EmptyActivityInteraction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kodansha.kmanga.R
import java.lang.ref.WeakReference

/**
 * ## DialogBase
 *
 * 全てのDialogの基本Classとなる。
 *
 * ### useEmptyActivityInteraction
 *
 * true の場合は空の ActivityInteraction を使うため、context が ActivityInteraction を実装している必要はない。
 */
open class DialogBase : DialogFragment() {

    // region LifeCycle
    lateinit var activityInteractionRef: WeakReference<ActivityInteraction>
    /**
     * Subclasses override this to true when the host activity does not implement
     * ActivityInteraction; otherwise onAttach throws.
     */
    open val useEmptyActivityInteraction = false

    /**
     * Read once, on first access. It is null when there are no arguments or no bundle under
     * KEY_USER_DATA, and sendResult then delivers null data.
     */
    val userData by lazy { arguments?.getBundle(KEY_USER_DATA) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Held weakly so the dialog does not keep the host alive; get() may return null, and
        // callers then skip the call.
        activityInteractionRef = if (useEmptyActivityInteraction) {
            WeakReference(EmptyActivityInteraction())
        } else {
            // A context that does not implement the interface fails the attach immediately with
            // ClassCastException.
            WeakReference(context as? ActivityInteraction
                ?: throw ClassCastException("context is not ActivityInteraction!"))
        }
    }

    open fun instantiateDialogBuilder(
        context: Context? = null,
        theme: Int = R.style.CommonDialogTheme
    ): AlertDialog.Builder {
        // Falls back to the hosting activity when no context is given.
        return AlertDialog.Builder(context ?: activity, theme)
    }

    fun sendEventForMeasurement(eventName: MeasurementEvent, properties: LinkedHashMap<String, Any>? = null) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        MeasurementSender.sendEvent(requireActivity(), eventName, properties)
    }

    fun sendScreenViewForMeasurement(screenName: MeasurementScreen, properties: Map<String, Any>? = null) {
        MeasurementSender.sendScreenView(requireActivity(), screenName, properties)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners run in the order they were added, before the host is told about the dismissal.
        onDismissListeners.forEach { it.invoke() }
        activityInteractionRef.get()?.onDismissDialog()
    }
    // endregion

    // region DismissListener
    private val onDismissListeners = mutableListOf<() -> Unit>()

    fun addOnDismissListener(listener: () -> Unit) {
        // Listeners are never removed; adding the same lambda twice makes it run twice.
        onDismissListeners.add(listener)
    }
    // endregion


    // region ButtonListener/ ButtonAction
    fun sendResult(which: Int) {
        // Any failure to dismiss is swallowed, so the result below is still delivered.
        safeDismiss()
        val data = userData?.let { Intent().putExtra(KEY_USER_DATA, it) }
        val target = targetFragment
        // A target fragment takes priority; the host receives the result only when no target is
        // set, and which is the clicked button constant, e.g. BUTTON_POSITIVE (-1).
        if (target != null) {
            target.onActivityResult(targetRequestCode, which, data)
        } else {
            activityInteractionRef.get()?.onDialogResult(targetRequestCode, which, data)
        }
    }

    /**
     * Meant to be passed to builder buttons so that any click forwards its which value through
     * sendResult.
     */
    val onClickListener = DialogInterface.OnClickListener { _, which -> sendResult(which) }

    fun safeDismiss() {
        // dismiss can throw, for example IllegalStateException after the host's state was saved;
        // runCatching ignores the error.
        runCatching {
            dismiss()
        }
    }
    // endregion

    // region Util
    fun adjustInternalButtonLayout() {
        runCatching {
            val positiveButton = dialog?.findViewById<AppCompatButton>(android.R.id.button1)
            val negativeButton = dialog?.findViewById<AppCompatButton>(android.R.id.button2)
            (positiveButton?.parent as? ViewGroup)?.let {
                // Both buttons get half of the parent's measured width, e.g. 600 px gives 300 px
                // each. The parent must already be measured, or both widths become 0.
                val width = it.measuredWidth / 2
                positiveButton?.setWidth(width)
                negativeButton?.setWidth(width)
            }
        }.onFailure {
            // Errors are recorded and not rethrown.
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    fun centeringInternalButtonLayout() {
        runCatching {
            val positiveButton = dialog?.findViewById<AppCompatButton>(android.R.id.button1)
            (positiveButton?.parent as? LinearLayout)?.let {
                // ボタン間のSpaceを取り除いて中央寄せにする
                val space = it.children.find { childView -> childView is Space }
                // Removing the spacer between the buttons and setting center gravity groups them
                // in the middle of the bar.
                it.removeView(space)
                it.gravity = Gravity.CENTER
            }
        }.onFailure {
            val parentView = dialog?.let { dialogReal ->
                dialogReal.findViewById<AppCompatButton>(android.R.id.button1)?.parent
            }
            // The string form of the button's parent is stored to show which layout was present
            // when the cast or removal failed.
            FirebaseCrashlytics.getInstance().setCustomKey("parent", "$parentView")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    companion object {
        /**
         * The same key is used in the arguments and in the result Intent extra.
         */
        const val KEY_USER_DATA = "userData"
    }
    // endregion
}
