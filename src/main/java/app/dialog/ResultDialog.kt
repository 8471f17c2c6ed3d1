package app.dialog

import app.util.helpers.AppUtils

open class ResultDialog : BaseDialogFragment() {
    private val requestKey by AppUtils.createUnsafeLazy { arguments?.getString("requestKey") ?: "" }

    fun sendResult(result: Int) {
        // When arguments are null, no result is stored or passed on.
        arguments?.apply {
            putInt("ExtensionDialogBasedialogResult", result)
            parentFragmentManager.f0(this, requestKey)
        }
    }
}
