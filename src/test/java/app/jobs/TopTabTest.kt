package app.jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import app.hub.SerialFragment
import app.rules.tapTextUnder
import app.rules.nodesUnder
import app.rules.textsUnder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.titledetail2.TitleDetailFragment
import app.top.TopFragment
import app.webview.WebViewFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout
import com.calvotor.mage2.ui.top.views.adapter.TopBannerRecyclerViewAdapter
import eventlist.EventListFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The Top tab as the start leaves it: the server's sections (banners, today's titles, events);
 * each section's "See more" opens what its header names (the events list, the serial tab), an
 * event opens its page and a banner its title; pulling the list down loads the top page again.
 */
@RunWith(RobolectricTestRunner::class)
class TopTabTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun sectionsSeeMoreAndAnEventOpenWhatTheyName() {
        val (main, _) = server.startMain("uuid-top")
        val list = topList(main)
        val seeMore = main.getString(R.string.common_see_more)
        val today = server.state.catalogue.titles.filter { it.weekday == LocalDate.now().dayOfWeek.value - 1 }
        val events = row<TopEventComposeView>(list)
        runUntil { textsUnder(events).containsAll(listOf("Dawn Festival", "Goal Cup")) }
        // Today's titles are tiles with no text: one tile a title, beside the "See more" button.
        runUntil { nodesUnder(row<TopTodayTitleComposeView>(list)).count { it.config.getOrNull(SemanticsActions.OnClick) != null } == today.size + 1 }
        listOf(row<TopLargeBannerLayout>(list), row<TopMediumBannerLayout>(list)).map { layout ->
            runUntilFound { viewsUnder(layout).filterIsInstance<RecyclerView>().single().takeIf { it.childCount > 0 && it.height > 0 } }
        }

        // The events' "See more" opens the lounge, the list of events.
        tapTextUnder(events, seeMore)
        val lounge = runUntilFound { main.currentFragment as? EventListFragment }
        runUntil { lounge.view?.let { textsUnder(it).containsAll(listOf("Dawn Festival", "Goal Cup")) } == true }
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)

        // Today's "See more" opens the serial tab.
        tapTextUnder(row<TopTodayTitleComposeView>(topList(main)), seeMore)
        runUntilFound { main.currentFragment as? SerialFragment }
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)

        // An event opens its page, which the server's /event names: a finger drags it into sight first.
        val eventList = topList(main)
        // Back on the Top, its compose rows take their heights a frame after the list shows them.
        runUntil { row<TopEventComposeView>(eventList).height > 0 && !eventList.isAnimating }
        swipeIntoSight(eventList) { nodesUnder(row<TopEventComposeView>(eventList)).first { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") { it.text } == "Goal Cup" }.boundsInWindow.let { android.graphics.Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) } }
        tapTextUnder(row<TopEventComposeView>(eventList), "Goal Cup")
        val page = runUntilFound { main.currentFragment as? WebViewFragment }
        assertTrue("/event" in server.state.calls)
        runUntil { page.view?.let { v -> viewsUnder(v).filterIsInstance<android.webkit.WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }?.startsWith("${server.state.base}/event/page?event_id=2") == true }
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)

        // A large banner opens the title that its link names (the stub's banner id is the title's).
        val (banner, image) = runUntilFound {
            val rv = viewsUnder(row<TopLargeBannerLayout>(topList(main))).filterIsInstance<RecyclerView>().single()
            val item = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.isShown && it.requireViewById<View>(R.id.image).hasOnClickListeners() } ?: return@runUntilFound null
            (rv.adapter as TopBannerRecyclerViewAdapter).dataSet.let { it[rv.getChildAdapterPosition(item) % it.size] } to item.requireViewById<View>(R.id.image)
        }
        tap(image)
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == banner.bannerId }
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)

        // Pulling the list down loads the top page again (a new /top): its answer shows, the spinner off.
        val pulled = topList(main).parent as SwipeRefreshLayout
        val asked = server.state.calls.count { it == "/top" }
        val now = SystemClock.uptimeMillis()
        val moves = listOf(MotionEvent.ACTION_DOWN to 10f) + (1..10).map { MotionEvent.ACTION_MOVE to 10f + it * 40f } + (MotionEvent.ACTION_UP to 410f)
        moves.forEach { (action, y) -> pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pulled.width / 2f, y, 0)) }
        // Robolectric runs the spinner's view animation but draws no frame, whose end would tell the spinner.
        val spinner = (0 until pulled.childCount).map { pulled.getChildAt(it) }.first { it.animation != null }
        runUntil { spinner.animation?.hasEnded() != false }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        val fresh = runUntilFound { topList(main).takeIf { it.parent !== pulled && server.state.calls.count { c -> c == "/top" } > asked } }
        runUntil { !(fresh.parent as SwipeRefreshLayout).isRefreshing && viewsUnder(fresh).filterIsInstance<TopEventComposeView>().isNotEmpty() }
    }

    /** The Top tab's list, once the start's screen is back and laid out. */
    private fun topList(main: MainActivity): RecyclerView = runUntilFound {
        (main.currentFragment as? TopFragment)?.takeIf { it.isResumed }?.getContainer()?.takeIf { it.adapter != null && it.childCount > 0 }
    }

    private inline fun <reified T : View> row(list: RecyclerView): T = runUntilFound { viewsUnder(list).filterIsInstance<T>().firstOrNull() }
}
