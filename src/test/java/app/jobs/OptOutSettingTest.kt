package app.jobs

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.prefs2.PrefsManager
import app.rules.scrollToText
import app.rules.tapText
import app.settings.OptOutSettingFragment
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import io.karte.android.KarteApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * Opting out of the ad and analysis data sharing on the sharing settings that My Page's
 * settings open (DispatchInvoker 1, OptOutSettingFragment, ConsentSwitchLambda); the screen shows
 * what is stored when it is opened again. Its privacy policy and inquiry form links (SupportLinkLambda)
 * open their pages.
 */
@RunWith(RobolectricTestRunner::class)
class OptOutSettingTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun switchesOffTheAdThenTheAnalysisSharing() {
        val (main, _) = server.startMain("uuid-opt-out")
        main.tapTab(R.id.bottomMenuMyPage)
        // The menu is below the login section: the user scrolls to it.
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        fun openSharing(): Pair<SwitchCompat, SwitchCompat> {
            val settings = runUntilFound { (main.currentFragment as? SettingsFragment)?.takeIf { it.isResumed } }
            tap(settings.binding!!.sharingSettingsButton)
            val screen = runUntilFound { (main.currentFragment as? OptOutSettingFragment)?.takeIf { it.isResumed } }
            return screen.binding!!.contentView as SwitchCompat to screen.binding!!.actionButton as SwitchCompat
        }

        val (ads, analysis) = openSharing()
        assertEquals(listOf(true, true), listOf(ads.isChecked, analysis.isChecked))
        tap(ads)
        assertFalse(PrefsManager.isAdShared)
        val screen = main.currentFragment as OptOutSettingFragment
        swipeIntoSight(screen.binding!!.rootView, analysis)
        tap(analysis)
        assertFalse(PrefsManager.isAnalysisToolShared)
        assertTrue(KarteApp.isOptOut)

        for ((link, page) in listOf(screen.binding!!.iconView to "https://privacy.example/policy",
                screen.binding!!.secondaryContent as View to "https://support.service.example/personaldata/index")) {
            swipeIntoSight(screen.binding!!.rootView, link)
            tap(link)
            assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.dataString?.startsWith(page) == true })
        }

        main.onBackPressedDispatcher.onBackPressed()
        val (adsAgain, analysisAgain) = openSharing()
        assertEquals(listOf(false, false), listOf(adsAgain.isChecked, analysisAgain.isChecked))
    }
}
