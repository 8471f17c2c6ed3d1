package f.a.a.c

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.domain.entity.SupportStatus
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.generated.api.SupportApi
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

/** Runs a title's free support (upvote) and tells the title screens what it added. */
object SupportManager {

    /** What one support request added to the title's support score. */
    class SupportScoreResult(val titleId: Int, val magazineCategory: Int, val addedScore: Int)

    private val mutableSupportScoreResult = MutableLiveData<SupportScoreResult>()
    val supportScoreResult: LiveData<SupportScoreResult> = mutableSupportScoreResult

    /** Posted when the "supported" popup is closed. */
    val supportPopupClosed = MutableLiveData<Unit>()

    /**
     * Sends the support only for an APPLICABLE status; the returned data then turns APPLIED once the
     * request succeeds. Any other status is handed back as it is.
     */
    fun requestSupport(status: SupportStatus, titleId: Int, magazineCategory: Int = 0): LiveData<SupportStatus> {
        if (status != SupportStatus.APPLICABLE) {
            return MutableLiveData(status)
        }
        // A title's own support names no episode.
        val request = NetworkManager.request<ExecFreeSupportResponse>({ SupportApi().execFreeSupport(titleId, 0) }, { it })
        val result = MediatorLiveData<SupportStatus>()
        result.addSource(request) { resource ->
            if (resource.status == LoadState.LOADING) return@addSource
            result.removeSource(request)
            val response = resource.data as ExecFreeSupportResponse?
            if (response != null) {
                mutableSupportScoreResult.value = SupportScoreResult(titleId, magazineCategory, response.gainSupportScore)
                result.value = SupportStatus.APPLIED
            } else {
                result.value = status
            }
        }
        return result
    }
}
