/*
 * Sends a free support for one title's episode and returns the request's LiveData; the class keeps
 * no state.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.ApiResponseHandler
import app.content2.ExecFreeSupportCoroutine
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

/** The supports (cheers) that the user sends to an episode. */
class SupportRepository {
    /**
     * Both ids are forwarded unchanged, and ApiResponseHandler.freeSupport shapes the data cast to
     * the support response.
     */
    @Suppress("UNCHECKED_CAST")
    fun execFreeSupport(titleId: Int, episodeId: Int): LiveData<Resource<ExecFreeSupportResponse>> =
        NetworkManager.request(ExecFreeSupportCoroutine(titleId, episodeId, null), ApiResponseHandler.freeSupport)
            as LiveData<Resource<ExecFreeSupportResponse>>
}
