/*
 * Turns account results into view-model updates, with the constructor's action number choosing one
 * of four branches of invoke. Each branch casts its input to the type it expects, so a value of
 * another type throws ClassCastException. The first two branches take API responses. The last two
 * publish a Resource through LiveData and report whether loading has ended.
 */
package app.content2

import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.GetAccountResponse
import com.calvotor.mage2.generated.model.SaveProfileResponse

class AccountResponseHandler(
    private val viewModel: AccountRepository,
    private val action: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val result = value as SaveProfileResponse
                // Only the exact status "success" clears the repository. Any other status,
                // including null, leaves it set.
                if ("success" == result.status) {
                    viewModel.repository = null
                }
                return Unit
            }

            1 -> {
                val result = value as GetAccountResponse
                // A response without an account throws NullPointerException here, before any
                // view-model field is written.
                viewModel.termsOfService = result.account!!.termsOfService
                viewModel.privacyPolicy = result.account!!.privacyPolicy
                viewModel.retryCount = if (result.account!!.birthdate.isNullOrEmpty()) {
                    // No birthdate set
                    2
                } else {
                    1
                }
                return result.account
            }

            2 -> {
                val res = value as Resource<*>
                val termsData: Resource<*>? = res.forKey(InfoKeys.TERMS)
                val titleData: Resource<*>? = res.forKey(InfoKeys.TITLE)
                val episodeData: Resource<*>? = res.forKey(InfoKeys.EPISODE)

                viewModel.termsLiveData.postValue(termsData)
                viewModel.titleLiveData.postValue(titleData)
                viewModel.episodeLiveData.postValue(episodeData)
                viewModel.pointResponseLiveData.postValue(res)

                // Any status other than LOADING returns true, so a finished or failed resource
                // gives true and one still in progress gives false.
                return res.status != LoadState.LOADING
            }

            else -> {
                val res = value as Resource<*>
                viewModel.policyLiveData.postValue(res)
                return res.status != LoadState.LOADING
            }
        }
    }
}
