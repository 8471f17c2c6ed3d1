/*
 * Shows an unsupported-OS notice with a close button to a user who is not registered.
 * onCreateDialog inflates the layout through view binding, renders the argument text as compact
 * HTML and hands the root view to the builder. onDestroyView then clears the binding.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.calvotor.mage2.databinding.IncompatibleOsNoRegistrationDialogBinding

// 会員登録はしていないが、
// OSが非対応のときのダイアログ
class IncompatibleOsNoRegistrationDialog() : DialogBase() {

    // ViewBinding
    private val binding get() = _binding!!
    /**
     * Set in onCreateDialog and cleared in onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: IncompatibleOsNoRegistrationDialogBinding? = null

    // 表示する注意書きテキスト
    private val noticeText: String by lazy { arguments?.getString(KEY_NOTICE_TEXT, "") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = IncompatibleOsNoRegistrationDialogBinding.inflate(layoutInflater, null, false)

        // 注意書きを表示
        binding.noticeText.text = HtmlCompat.fromHtml(noticeText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // 閉じるボタンタップ時の処理
        binding.closeButton.setOnClickListener {
            // If dialog is null, the tap does nothing.
            dialog?.dismiss()
        }

        return instantiateDialogBuilder(context).apply {
            setView(binding.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        // 注意書きテキストを渡すキー
        private const val KEY_NOTICE_TEXT = "notice_text"
    }
}
