/*
 * Blocking notice with a contact button that opens a support page and a close button that ends the
 * hosting activity. Because isCancelable is false, back and outside touches do not close it, so
 * the close button is the way out. The contact button leaves the dialog open.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.DialogServiceSuspendBinding

import f.a.a.i.DateFormatter
import app.core.common.util.ImageLoader.ClickListenerWrapper

class ServiceSuspendDialog : DialogBase() {
    private var _binding: DialogServiceSuspendBinding? = null
    private val binding get() = _binding!!


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogServiceSuspendBinding.inflate(layoutInflater, null, false)

        // ダイアログ外タッチで非表示になるのを防ぐ
        isCancelable = false
        // テキスト部分をリンク化
        binding.contactButton.setOnClickListener(ClickListenerWrapper {
            // Picks the development or production support address from
            // MageApplication.isDevelopment(). It then passes that address, the support-id string
            // resource and the current account id to DateFormatter.appendQuery before opening the
            // result.
            val url = if (MageApplication.isDevelopment()) {
                "#https://support-dev.example/account_suspension/index"
            } else {
                "#https://support.example/account_suspension/index"
            }
            MageApplication.getInstance().urlLauncher.openUrl(
                requireContext(),
                DateFormatter.appendQuery(
                    url,
                    resources.getString(R.string.common_support_id),
                    MageApplication.getInstance().repositories.account.getAccountId()
                )
            )
        })

        // 閉じるボタンを押すとダイアログを閉じて、エンドまで行く
        binding.closeButton.setOnClickListener(ClickListenerWrapper {
            // Dismissing and then finishing takes the user out of the hosting screen. If the
            // activity is null, only the dialog closes.
            dialog?.dismiss()
            activity?.finish()
        })

        // Uses a dedicated theme instead of the builder's default style.
        val builder = instantiateDialogBuilder(context, R.style.ServiceSuspendDialogTheme)
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
