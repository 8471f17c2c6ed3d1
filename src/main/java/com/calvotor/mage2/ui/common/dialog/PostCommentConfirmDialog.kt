/*
 * Shows a preview of a comment about to be posted, with the poster's icon, name and text read
 * lazily from the arguments. It reports the decision through the fragment result API under
 * REQUEST_KEY_CONFIRM_DIALOG. Both answers carry the comment text, under RESULT_KEY_YES or
 * RESULT_KEY_NO. The button layout is adjusted once, after the first layout pass.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogPostCommentConfirmBinding

import app.core.common.util.ImageLoader

class PostCommentConfirmDialog : DialogBase() {
    private var _binding: DialogPostCommentConfirmBinding? = null
    private val binding get() = _binding!!
    private val iconUrl: String? by lazy {
        arguments?.getString(KEY_ICON_URL)
    }

    private val name: String? by lazy {
        arguments?.getString(KEY_NAME)
    }

    /**
     * Falls back to an empty string, so the text view and the result bundles always get a non-null
     * value.
     */
    private val comment: String by lazy {
        arguments?.getString(KEY_COMMENT) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogPostCommentConfirmBinding.inflate(layoutInflater, null, false)

        // The icon loads only when both an icon URL and a parent fragment exist. The load is tied
        // to the parent's view lifecycle, not to this dialog's.
        iconUrl?.also { iconUrl ->
            parentFragment?.also { parentFragment ->
                ImageLoader.loadImage(
                    parentFragment.viewLifecycleOwner,
                    binding.postCommentConfirmProfileIcon.iconImage,
                    iconUrl
                )
            }
        }
        // Without a name, the layout's default text stays.
        name?.also {
            binding.postCommentConfirmName.text = it
        }
        binding.postCommentConfirmText.text = comment
        // レイアウト確定後にボタンの配置を一度だけ調整する
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                adjustInternalButtonLayout()
                centeringInternalButtonLayout()
                // Removing itself here keeps the adjustments from running again on every later
                // layout pass.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        val builder = instantiateDialogBuilder(context)
        builder.setView(binding.root)

        builder.setPositiveButton(getString(R.string.post_comment_confirm_dialog_ok)) { _, _ ->
            setFragmentResult(
                REQUEST_KEY_CONFIRM_DIALOG,
                bundleOf(RESULT_KEY_YES to comment)
            )
        }
        // Cancel also sends DIALOG_RESULT_CANCEL through sendResult before the fragment result.
        builder.setNegativeButton(getString(R.string.post_comment_confirm_dialog_cancel)) { _, _ ->
            sendResult(CommonDialog.DIALOG_RESULT_CANCEL)
            setFragmentResult(REQUEST_KEY_CONFIRM_DIALOG, bundleOf(RESULT_KEY_NO to comment))
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val REQUEST_KEY_CONFIRM_DIALOG = "requestKeyConfirmDialog"
        const val RESULT_KEY_YES = "resultKeyYes"
        const val RESULT_KEY_NO = "resultKeyNo"

        private const val KEY_ICON_URL = "iconUrl"
        private const val KEY_NAME = "name"
        private const val KEY_COMMENT = "comment"
    }
}
