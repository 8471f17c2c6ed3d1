/*
 * Posts an integer dialog result to the parent fragment manager under the request key taken from
 * the fragment's own arguments.
 */
package app.dialog

import app.util.helpers.AppUtils

open class ResultDialog : BaseDialogFragment() {
    /**
     * Falls back to an empty key when the arguments or the "requestKey" entry is missing.
     */
    private val resultRequestKey by AppUtils.createUnsafeLazy { arguments?.getString("requestKey") ?: "" }

    override fun sendResult(result: Int) {
        // With no arguments bundle nothing is sent; otherwise the result is written into that
        // bundle, so the listener receives every original argument plus the result.
        arguments?.apply {
            putInt("ExtensionDialogBasedialogResult", result)
            parentFragmentManager.setFragmentResult(resultRequestKey, this)
        }
    }
}
