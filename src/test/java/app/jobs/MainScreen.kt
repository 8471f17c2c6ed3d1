package app.jobs

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.content2.WAIT_LIMIT_MS
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ComicViewer
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer
import stub.api.StubUser
import throttle.ClickThrottle

/**
 * Starts the stub server and MainActivity for a registered user with today's login bonus taken
 * (no bonus dialog ahead in the queue) unless [bonusGiven] is false, as BuyEpisodeConfirmTest does.
 * Returns the server's user.
 */
fun ApiStubServer.startMain(uuid: String, bonusGiven: Boolean = true): Pair<MainActivity, StubUser> {
    ShadowChoreographer.setPaused(true)
    // A new process has taken no click yet (the throttle's time outlives a test).
    ClickThrottle.lastClickTime = 0L
    // Nor has it a viewer event of an earlier test's screens (the viewer's event outlives a test).
    ComicViewer.transitionEvents.value = null
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
    startForApp()
    val user = state.users.getValue(registerUser(uuid))
    if (bonusGiven) user.loginBonusDays += LocalDate.now()
    // The start's step that the splash runs (the device key, the API client's defaults).
    MageApplication.mageApplication.startupController.initStep?.invoke()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get() to user
}

/** Shows [fragment] as MainActivity's screen and runs the looper until it is resumed. */
fun <F : Fragment> MainActivity.open(fragment: F): F {
    replaceFragment(fragment)
    runUntil { fragment.isResumed }
    return fragment
}

/** Runs the main looper, with its clock, until [done] holds. */
fun runUntil(done: () -> Boolean) {
    runUntilFound { done().takeIf { it } }
}

/** Runs the main looper, with its clock, until [value] gives something, which it returns. */
fun <T> runUntilFound(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Taps [view] as a user does, a second after the last tap (throttled listeners drop quicker ones). */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/**
 * Opens the episode [episodeId] as a list row does (ComicViewer.openEpisode) and runs until its
 * horizontal viewer, a new one, has its pages.
 */
fun MainActivity.openViewer(episodeId: Int): ViewPager {
    val old = findViewById<ViewPager?>(R.id.viewerPager)
    ComicViewer.openEpisode(EpisodeApi().getEpisodeDetail(arrayOf(episodeId), 0).episodeList.single())
    return runUntilFound { findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it !== old && it.adapter != null } }
}

/** Taps the bottom navigation's tab [itemId] (R.id.bottomMenu...) as a user does. */
fun MainActivity.tapTab(itemId: Int) = tap(binding.bottomNavigation.findViewById<View>(itemId)!!)

/** The Compose nodes of every window shown (a Compose Dialog draws in a window of its own). */
internal fun windowNodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    return roots.filterIsInstance<View>().flatMap { views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
}
