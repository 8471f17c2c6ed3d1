/*
 * Sends a fragment result holding the confirm id and the result code mapped through
 * ResultCodes.codeOf; when requestKey is null, nothing is sent.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.result.ResultCodes

open class ResultFragment : BaseDialogFragment() {
    open fun sendResult(result: Int, confirmId: Long) {
        val request = requestKey ?: return

        val bundle = bundleOf(
                "confirm_id" to confirmId,
                "fragment_result_code" to ResultCodes.codeOf(result)
        )
        setFragmentResult(request, bundle)
    }
}
