/*
 * Shows an HTML notice and a contact button to users of an unsupported Android version. The notice
 * comes from the arguments, but the contact target is built on each tap. One of two fixed form
 * addresses is picked by MageApplication.isDevelopment. The support id key from string resources
 * and the account's user id are then attached through DateFormatter.appendQuery. The result is
 * parsed to a Uri and opened by the application's urlLauncher. The binding lives from
 * onCreateDialog until onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import f.a.a.i.DateFormatter
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.IncompatibleOsNoticeDialogBinding

/**
 * サポート終了Android版でお問い合わせしてもらうための告知ダイアログ
 */
class IncompatibleOsNoticeDialog() : DialogBase() {

    // ViewBinding
    private val binding get() = _binding!!
    private var _binding: IncompatibleOsNoticeDialogBinding? = null

    // 表示する注意書きテキスト
    private val noticeMessage: String by lazy { arguments?.getString(KEY_NOTICE_MESSAGE, "") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = IncompatibleOsNoticeDialogBinding.inflate(layoutInflater, null, false)

        // 注意書きを表示
        binding.noticeText.text = HtmlCompat.fromHtml(noticeMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // お問い合わせボタンタップ時の処理
        val userIdKey = MageApplication.mageApplication.resources.getString(R.string.common_support_id)
        // Key and value are read once, when the dialog is created, and every tap reuses them. A
        // later change of user id is not seen until the dialog is created again.
        val userIdValue = MageApplication.mageApplication.repositories.account.userId()
        binding.contactButton.setOnClickListener {
            // The environment check runs on every tap, not once at creation.
            val url = if (MageApplication.isDevelopment()) {
                // 開発環境のお問い合わせリンク
                "#https://dev.app-help.example/form/index"
            } else {
                // 本番のお問い合わせリンク
                "#https://app-help.example/form"
            }
            // ユーザーIDをクエリに付けて開く
            MageApplication.mageApplication.urlLauncher.openUri(
                binding.root.context,
                Uri.parse(DateFormatter.appendQuery(url, userIdKey, userIdValue))
            )
        }

        return instantiateDialogBuilder(context).apply {
            setView(binding.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed, so binding must not be read after
        // this point.
        _binding = null
    }

    companion object {
        private const val KEY_NOTICE_MESSAGE = "notice_message"
    }
}
