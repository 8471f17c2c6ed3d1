/*
 * Builds an OK dialog showing a title and message taken from the arguments through
 * MessageArgumentProvider lazies. The two text views are bound by hand, and it throws with the
 * missing view's name if either is absent. FragmentLayoutListener id 3 then sizes and places the
 * dialog after layout, and the OK button reports through DialogClickListener id 3.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintTextBinding
import app.util.helpers.AppUtils.createUnsafeLazy
import com.kodansha.kmanga.R

class SimpleOkDialogFragment : ResultDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mainView = layoutInflater.inflate(R.layout.dialog_simple_ok, null, false)

        // Id of the child view currently looked up, reported if it is missing
        var missingId = R.id.message
        val messageView = ViewBindings.findChildViewById<TextView>(mainView, R.id.message)
        if (messageView != null) {
            missingId = R.id.title
            val titleView = ViewBindings.findChildViewById<TextView>(mainView, R.id.title)
            if (titleView != null) {
                binding = ConstraintTextBinding(
                    mainView as ConstraintLayout,
                    titleView,
                    messageView,
                    0
                )
                // The key_use_back_cancel flag, false when there are no arguments, controls
                // back-press cancellation here and outside-touch cancellation below;
                // isCancelable() still returns true whatever was set.
                setCancelable(useBackCancel.value as Boolean)

                // Both texts are empty strings when the fragment has no arguments.
                binding!!.titleText.setText(title.value as String, TextView.BufferType.NORMAL)
                binding!!.subtitleText.setText(message.value as String, TextView.BufferType.NORMAL)


                binding!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(FragmentLayoutListener(this, 3))

                val dialog = instantiateDialogBuilder()

                dialog.setView(binding!!.rootLayout)
                dialog.setPositiveButton(android.R.string.ok, DialogClickListener(this, 3))

                val result = dialog.create()
                result.setCanceledOnTouchOutside(useBackCancel.value as Boolean)
                return result
            }
        }
        val resourceName = mainView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var binding: ConstraintTextBinding? = null

    /**
     * Provider ids: 1 title, 0 message, 2 back-cancel flag; each value is read from the arguments
     * on first use.
     */
    private val title = createUnsafeLazy(MessageArgumentProvider(this, 1))
    private val message = createUnsafeLazy(MessageArgumentProvider(this, 0))
    private val useBackCancel = createUnsafeLazy(MessageArgumentProvider(this, 2))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isCancelable(): Boolean {
        return true
    }
}
