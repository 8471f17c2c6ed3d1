package mage.app.core.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.domain.entity.SupportStatus
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.generated.api.SupportApi
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

/**
 * Runs a title's free support (upvote) and the "supported" popup that follows it: a support that
 * went through posts popupData with isSupported false, the screen shows the popup, and closing it
 * posts dismissEvent (supportPopupClosed).
 */
object SupportPopupManager {

    /** What one support request added to the title's support score. */
    class SupportScoreResult(val titleId: Int, val magazineCategory: Int, val addedScore: Int)

    /** The popup to show: none while isSupported is true; type is the title's magazine category. */
    class PopupData(val isSupported: Boolean, val type: Int)

    private val mutableSupportScoreResult = MutableLiveData<SupportScoreResult>()
    val supportScoreResult: LiveData<SupportScoreResult> = mutableSupportScoreResult

    val popupData = MutableLiveData<PopupData>()

    /** Posted when the popup is closed. */
    val dismissEvent = MutableLiveData<Unit>()
    val supportPopupClosed: LiveData<Unit> get() = dismissEvent

    /** Marks the popup as handled, so that a screen observing again does not show it twice. */
    fun resetState() {
        popupData.value = PopupData(true, popupData.value?.type ?: 0)
    }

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
                popupData.value = PopupData(false, magazineCategory)
                result.value = SupportStatus.APPLIED
            } else {
                result.value = status
            }
        }
        return result
    }
}
