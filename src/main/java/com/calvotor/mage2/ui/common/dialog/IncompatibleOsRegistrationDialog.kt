/*
 * Shows an HTML notice to a registered user whose OS is not supported. It has two buttons: one
 * closes the dialog, and the other closes it and asks the host activity to show
 * SaveAccountFragment. The view is inflated through view binding in onCreateDialog, and the
 * binding is cleared in onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.text.HtmlCompat
import base.app.core.ui.activity.ActivityInteraction
import com.calvotor.mage2.databinding.IncompatibleOsRegistrationDialogBinding
import app.account.SaveAccountFragment

// 会員登録していて、OSが足りてない！っていうダイアログ
class IncompatibleOsRegistrationDialog() : DialogBase() {

    // ViewBinding
    private val binding get() = _binding!!
    private var _binding: IncompatibleOsRegistrationDialogBinding? = null

    // 表示する注意書きテキスト
    private val noticeText: String by lazy { arguments?.getString(KEY_NOTICE_TEXT, "") ?: "" }

    /**
     * Recomputed on every read. If the host activity does not implement ActivityInteraction, the
     * result is null and the registration tap only dismisses the dialog.
     */
    private val activityInteraction: ActivityInteraction?
        get() = activity as? ActivityInteraction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = IncompatibleOsRegistrationDialogBinding.inflate(layoutInflater, null, false)

        // 注意書きを表示
        binding.noticeText.text = HtmlCompat.fromHtml(noticeText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // 会員登録ボタンタップ時の処理
        binding.registrationButton.setOnClickListener {
            // The dialog is dismissed before the fragment replacement is requested.
            dialog?.dismiss()
            activityInteraction?.replaceFragment(SaveAccountFragment())
        }

        // 閉じるボタンタップ時の処理
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        return instantiateDialogBuilder(context).apply {
            setView(binding.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, any read of binding throws.
        _binding = null
    }

    companion object {
        private const val KEY_NOTICE_TEXT = "notice_text"
    }
}
