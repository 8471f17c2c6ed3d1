package app.jobs

import app.content2.startForApp
import app.dialog.ConsentFormFragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.state.LoadState
import com.calvotor.mage2.R
import com.calvotor.mage2.app.nextStarted
import com.calvotor.mage2.app.settle
import com.calvotor.mage2.app.startAtSplashAndAccept
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * The ad consent of a first start (PrivacyPolicyFragment.acceptPolicy, ConsentManager,
 * ConsentFormFragment): outside Japan the consent service asks for it once the policy is
 * accepted, the form stores it, then MainActivity starts; in Japan none is asked.
 */
@RunWith(RobolectricTestRunner::class)
class AdConsentTest {
    private val server = ApiStubServer()

    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        // A new process's consent state, as the application's start takes it (the object outlives a test).
        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.shutdown()
        LegalHelper.countryCode = ""
    }

    @Test
    fun acceptingThePolicyOutsideJapanAsksForConsentThenGoesOn() {
        server.state.country = "FR"
        server.startForApp()
        val first = startAtSplashAndAccept(server)
        assertTrue(first.supportFragmentManager.findFragmentById(R.id.firstPageContainer) is ConsentFormFragment)
        assertEquals(MainActivity::class.java.name, settle { nextStarted() }.component?.className)
        assertTrue(first.isFinishing)
        // The form stored the consent: the service asks no more, and the loading overlay is gone.
        assertEquals(3, ConsentManager.consentInformation!!.consentStatus)
        assertFalse(LegalHelper.needsConsent())
        assertEquals(LoadState.SUCCESS, ConsentManager.consentStatus.value)
    }

    @Test
    fun inJapanNoConsentIsAsked() {
        server.state.country = "JP"
        server.startForApp()
        val first = startAtSplashAndAccept(server)
        assertEquals(MainActivity::class.java.name, settle { nextStarted() }.component?.className)
        assertFalse(first.supportFragmentManager.findFragmentById(R.id.firstPageContainer) is ConsentFormFragment)
        // The service would ask (REQUIRED), but in Japan the app does not.
        assertEquals(2, ConsentManager.consentInformation!!.consentStatus)
    }
}
