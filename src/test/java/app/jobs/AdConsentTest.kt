package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import app.content2.startForApp
import app.dialog.ConsentFormFragment
import app.dialog.SimpleOkDialogFragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.rules.scrollToText
import app.rules.tapText
import app.settings.SettingsFragment
import app.state.LoadState
import app.top.TopFragment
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

    /**
     * The start's consent update in MainActivity (ResultHandlerLambda 1) answers while the OS has
     * paused the app (a window over it): a retry is offered (MainActivityCallback 2), whose OK asks
     * for the consent again (MainActivityResultListener 5); Settings, opened next, gets no deletion from it.
     */
    @Test
    fun aConsentRetrysOkAsksAgainAndSettingsDeletesNothing() {
        // The consent service answers a second after it is asked: MainActivity's start is answered
        // after the OS has paused it.
        ConsentManager.consentInformation!!.answerDelayMillis = 1000
        val (main, user) = server.startMain("uuid-consent-retry", untilShown = false)
        // Once the account has loaded, the start asks the consent service; the OS pauses the app meanwhile.
        runUntil { ConsentManager.consentStatus.value == LoadState.LOADING }
        val asked = ConsentManager.consentInformation!!.updateRequests
        mainScreen!!.pause()
        runUntil { ConsentManager.consentStatus.value == LoadState.SUCCESS }
        mainScreen!!.resume()
        tapOnScreen((shownDialog(main, SimpleOkDialogFragment::class.java).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        runUntil { ConsentManager.consentInformation!!.updateRequests == asked + 1 }
        // Answered, the start goes on to the top tab.
        runUntil { ConsentManager.consentStatus.value == LoadState.SUCCESS && main.currentFragment is TopFragment }

        main.tapTab(R.id.bottomMenuMyPage)
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        runUntilFound { (main.currentFragment as? SettingsFragment)?.takeIf { it.isResumed } }
        repeat(50) { runUntil { true }; Thread.sleep(20) }
        assertFalse("/account/resign" in server.state.calls)
        assertTrue(user.id in server.state.users)
    }
}
