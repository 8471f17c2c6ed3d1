package app.purchase

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.capi.LiveDataUtils
import app.content2.AcceptPrivacyPolicy
import app.content2.AcceptTermsOfService
import app.content2.AccountRepository
import app.content2.ResponseMapper2
import app.prefs2.PrefsManager
import app.state.NetworkManager
import app.state.Resource
import com.safedk.android.utils.Logger
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.PrivacyPolicy
import com.calvotor.mage2.generated.model.TermsOfService
import com.calvotor.mage2.ui.common.activities.MainActivity

object LegalHelper {
    var privacyPolicyUri: Uri? = null
    var termsOfServiceUri: Uri? = null
    val accountRepository: AccountRepository = MageApplication.getInstance().repositories.accountRepository
    var languageCode: String = ""
    var countryCode: String = ""
    /** The server's time as the version check sent it. */
    var serverTime: String = ""
    var termsOfServiceUrl: String = ""
    var privacyPolicyUrl: String = ""
    var appVersionName: String = ""

    /** The birth year and month ("yyyy-MM") chosen before the privacy policy was accepted. */
    var birthYM: String = ""

    /**
     * Sends the acceptance of the current privacy policy and stores it locally
     * with the accepted flag set.
     */
    fun fetchPrivacyPolicy(): MutableLiveData<Any?> {
        val application: MageApplication = MageApplication.getInstance()
        val repository = accountRepository
        // With no loaded account the id falls back to 0 and is still sent.
        val policyId = ((repository.accountResult.value as Resource<*>?)?.data as Account?)
            ?.privacyPolicy?.id ?: 0
        val repositories = application.repositories
        val data = MutableLiveData<Any?>()
        // The result is posted into data, which is what callers observe.
        NetworkManager.request(AcceptPrivacyPolicy(policyId, null), ResponseMapper2.UNIT_OUTPUT, data, false, 8)
        val mediator: MediatorLiveData<*> = LiveDataUtils.mediate(data)
        // Tracking the mediator ties this request to the shared loading indicator.
        repositories.loadingRepository.track(mediator)
        val url = ((repository.accountResult.value as Resource<*>?)?.data as Account?)
            ?.privacyPolicy?.url ?: privacyPolicyUrl
        // The local record is marked accepted right away, without waiting for the server response.
        // The URL falls back to privacyPolicyUrl when the account has none.
        val policy = PrivacyPolicy(policyId, 1, url)
        repository.privacyPolicy = policy
        return data
    }

    /**
     * Sends the acceptance of the current terms of service and stores them locally
     * with the accepted flag set.
     */
    fun fetchTermsOfService(): MutableLiveData<Any?> {
        val application: MageApplication = MageApplication.getInstance()
        val repository = accountRepository
        // With no loaded account the id falls back to 0 and is still sent.
        val termsId = ((repository.accountResult.value as Resource<*>?)?.data as Account?)
            ?.termsOfService?.id ?: 0
        val repositories = application.repositories
        val data = MutableLiveData<Any?>()
        NetworkManager.request(AcceptTermsOfService(termsId, null), ResponseMapper2.UNIT_OUTPUT_ALT, data, false, 8)
        val mediator: MediatorLiveData<*> = LiveDataUtils.mediate(data)
        repositories.loadingRepository.track(mediator)
        val url = ((repository.accountResult.value as Resource<*>?)?.data as Account?)
            ?.termsOfService?.url ?: termsOfServiceUrl
        // The local record is stored as accepted before the server replies. The URL falls back to
        // termsOfServiceUrl.
        val service = TermsOfService(termsId, 1, url)
        repository.termsOfService = service
        return data
    }

    fun startMainActivity(context: Context) {
        val startup = MageApplication.getInstance().startupController
        AppStartupManager.sendEvent(startup, 4)
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK lets this start from a non-Activity context, which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With the consent given the start goes on (event 1: the SDKs, the device's user), and
        // MainActivity opens once it is ready, so that its requests carry the device's user.
        if (startup.isReady) {
            startActivityLogged(context, intent)
        } else {
            val appContext = context.applicationContext
            startup.callback = { startup.callback = null; startActivityLogged(appContext, intent) }
            AppStartupManager.sendEvent(startup, 1)
        }
    }

    fun needsConsent(): Boolean {
        // Users in JP never need consent. Elsewhere only the UMP status REQUIRED (2) requires it.
        return countryCode != "JP" && ConsentManager.consentInformation?.consentStatus == 2
    }

    fun needsAgreementPrompt(): Boolean {
        if (countryCode == "JP") {
            return false
        }
        // Outside JP the prompt shows until the consent flow is recorded as completed.
        return !PrefsManager.hasCompletedConsentFlow()
    }

    fun acceptConsents() {
        val properties = PrefsManager.delegatedProperties
        val firstViewedProperty = properties[7]
        PrefsManager.firstTermsAndPolicyViewed.put(true, firstViewedProperty)
        val consentProperty = properties[33]
        PrefsManager.completedConsentFlow.put(true, consentProperty)
    }

    fun startActivityLogged(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // The call is logged even when intent is null, but nothing is started.
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
