package episode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The server's challenge for the device attestation (GET /user/challenge), which the attestation
 * (POST /user/attestation) sends back. LazyValueProvider kind 18 fetches one.
 */
class ChallengesViewModel : ViewModel() {
    /** The last challenge fetched; null until one arrives, or when the server refused. */
    val challenge = MutableLiveData<String?>()

    /** True while a fetch runs. */
    val isLoading = MutableLiveData(false)
}
