package app.jobs

import app.consent.PrivacyPolicyFragment
import app.content2.startForApp
import app.dialog.ConsentFormFragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.state.LoadState
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * The ad consent of a first start outside Japan (PrivacyPolicyFragment.acceptPolicy, ConsentManager,
 * ConsentFormFragment): the consent service asks for it, the form stores it, then MainActivity starts.
 */
@RunWith(RobolectricTestRunner::class)
class AdConsentTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        LegalHelper.countryCode = ""
    }

    @Test
    fun acceptingThePolicyAsksForConsentThenGoesOn() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        // As the version check answers a device outside Japan.
        LegalHelper.countryCode = "FR"
        // A new process's consent state, as the application's start takes it (the object outlives a test).
        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(FirstPageActivity::class.java).setup().get()
        val policy = PrivacyPolicyFragment()
        first.showFragment(policy)
        runUntil { policy.isResumed }

        PrivacyPolicyFragment.acceptPolicy(policy)
        runUntil { first.supportFragmentManager.findFragmentById(R.id.firstPageContainer) is ConsentFormFragment }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(first.isFinishing)
        // The form stored the consent: the service asks no more, and the loading overlay is gone.
        assertEquals(3, ConsentManager.consentInformation!!.consentStatus)
        assertFalse(LegalHelper.needsConsent())
        assertEquals(LoadState.SUCCESS, ConsentManager.consentStatus.value)
    }
}
