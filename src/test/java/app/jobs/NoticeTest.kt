package app.jobs

import app.settings.NoticeFragment
import com.calvotor.mage2.generated.model.Notice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Notices: the Top's notice bar names the first unread notice (/notice/unread); a tap opens
 * the notice list (TopMenuClickAction 5, app.settings.NoticeFragment, /notice/list), a row the
 * notice (SwitchLambda 9, NoticeDetailFragment, /notice/view), which is then read: the server
 * keeps it read, the list shows it read and the Top's bar names the next unread notice.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun opensTheNoticesFromTheTopAndReadsOne() {
        val (main, user) = server.startMain("uuid-notice")
        tapNode({ main.window.decorView }, "Welcome")
        runUntil { shownTexts(main).containsAll(listOf("Welcome", "New titles", "Maintenance")) }

        tapNode({ main.window.decorView }, "Welcome")
        runUntil { shownTexts(main).containsAll(listOf("Welcome", "Thank you for reading with us.")) }
        assertEquals(setOf(1), user.readNotices.toSet())

        // Back on the list, loaded anew, the notice read has lost its unread dot.
        main.onBackPressedDispatcher.onBackPressed()
        runUntil {
            ((main.currentFragment as? NoticeFragment)?.viewModel?.value?.menuLive?.value as? List<*>)
                ?.map { (it as Notice).isViewd } == listOf(true, false, false) && "Maintenance" in shownTexts(main)
        }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { "New titles" in shownTexts(main) && "Welcome" !in shownTexts(main) }
        // The notice's back arrow left with the notice: the Top's app bar shows none.
        assertTrue(shownViews(main.binding.toolbar).none { it is android.widget.ImageButton })
    }
}
