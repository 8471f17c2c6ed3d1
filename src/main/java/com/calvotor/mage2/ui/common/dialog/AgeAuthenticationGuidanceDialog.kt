/*
 * Shows guidance before age authentication, with next and cancel buttons. An optional limit list
 * text is taken from the arguments and shown in the layout. Next calls nextButtonClickEvent, which
 * the caller assigns on this instance. Cancel only closes the dialog. The binding is valid from
 * onCreateDialog until onDestroyView, and a one-shot layout listener adjusts and centers the
 * buttons once.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogAgeAuthenticationGuidanceBinding

class AgeAuthenticationGuidanceDialog : DialogBase() {
    private var _binding: DialogAgeAuthenticationGuidanceBinding? = null
    private val binding get() = _binding!!

    /**
     * This callback is held only on this instance and not in the arguments; while it is null, next
     * simply closes the dialog.
     */
    var nextButtonClickEvent: (() -> Unit)? = null

    private fun setupView() {
        // When there are no arguments or no text under the key, the layout keeps its own text.
        arguments?.getString(KEY_LIMIT_LIST_TEXT)?.let {
            binding.billingAmountLimitList.setText(it)
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        adjustInternalButtonLayout()
                        centeringInternalButtonLayout()
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAgeAuthenticationGuidanceBinding.inflate(layoutInflater, null, false)
        setupView()

        val builder = instantiateDialogBuilder(context)
        builder.run {
            setView(binding.root)
            setPositiveButton(R.string.age_authentication_guidance_dialog_next) { _, _ ->
                nextButtonClickEvent?.invoke()
            }
            // The handler is empty; the standard button still dismisses the dialog, but unlike
            // next it triggers no callback.
            setNegativeButton(R.string.age_authentication_guidance_dialog_cancel) { _, _ ->
                // nop
            }
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * 制限リストの文言を表示する場合、引数のBundleに本キーで文言をセットする
         */
        private const val KEY_LIMIT_LIST_TEXT = "limitListText"
    }
}
