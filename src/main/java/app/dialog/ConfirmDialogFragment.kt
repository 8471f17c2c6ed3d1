/*
 * Builds a confirmation alert from fragment arguments: a title, a message parsed as HTML, and
 * buttons chosen by the type argument. request and commentId are exposed as public properties, and
 * the button listeners are given this fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kodansha.kmanga.R

class ConfirmDialogFragment : BaseDialogFragment() {

    val request by lazy { arguments?.getString("request").orEmpty() }
    val commentId by lazy { arguments?.getInt("commentId") ?: 0 }
    private val title by lazy { arguments?.getString("title").orEmpty() }
    private val message by lazy { arguments?.getString("message").orEmpty() }
    /**
     * Indexes ConfirmType by the stored int, using 0 when arguments are missing; an index outside
     * the constants throws.
     */
    private val type by lazy { ConfirmType.values()[arguments?.getInt("type") ?: 0] }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = instantiateDialogBuilder(context)

        builder.setTitle(title)
        builder.setMessage(Html.fromHtml(message, 0))

        // 種別の並び順でボタン構成を切り替える
        when (type.ordinal) {
            0 -> {
                builder.setPositiveButton(R.string.common_dialog_yes, ResultClickListener(this, 0))
                builder.setNegativeButton(R.string.common_dialog_no, ResultClickListener(this, 1))
            }
            1 -> {
                builder.setPositiveButton(R.string.common_dialog_yes, DismissButtonListener(0))
            }
        }
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        dialog?.let {
            // Taps outside the dialog no longer dismiss it.
            it.setCanceledOnTouchOutside(false)
        }
        return ret
    }
}
