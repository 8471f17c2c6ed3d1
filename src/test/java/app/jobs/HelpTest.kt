package app.jobs

import android.content.ClipboardManager
import android.content.Context
import app.rules.scrollToText
import app.rules.tapText
import app.settings.HelpFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * My Page's help (NavigationActions 0) shows the inquiry ID, the device's original UUID that
 * the server registered (HelpFragment, app.viewmodel.HelpViewModel), and copies it when tapped
 * (HelpClickListener 1); the Top tab tapped after it shows the Top's title.
 */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheInquiryIdAndCopiesIt() {
        val (main, user) = server.startMain("uuid-help")
        main.tapTab(R.id.bottomMenuMyPage)
        // The menu is below the login section: the user scrolls to it.
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_help))
        tapText(main, main.getString(R.string.my_page_top_menu_button_help))
        val binding = runUntilFound { (main.currentFragment as? HelpFragment)?.takeIf { it.isResumed }?.binding }
        assertEquals(user.uuid, binding.helpInquiryId.text.toString())

        tap(binding.helpItemInquiryId)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(user.uuid, runUntilFound { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        // The Top tab, tapped next, is titled as the Top (the app's name), no more as the help.
        main.tapTab(R.id.bottomMenuTop)
        runUntil { (main.currentFragment as? app.top.TopFragment)?.isResumed == true }
        assertEquals(main.getString(R.string.app_name), main.binding.toolbarTitle.text.toString())
    }
}
