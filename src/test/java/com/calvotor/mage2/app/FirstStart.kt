package com.calvotor.mage2.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.content2.WAIT_LIMIT_MS
import app.base.ReservationToastState
import app.consent.PrivacyPolicyFragment
import app.consent.TermsFragment
import app.purchase.AppStartupManager
import app.top.TopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.api.ApiStubServer

// The first start's screens as a user meets them, for the tests that start at the launcher.

/**
 * The first start from the launcher: the splash, then the terms and the privacy policy pages
 * accepted by taps (each page's URL the one that the server's /app/rule names). Returns the first
 * page; the start goes on from its Accept.
 */
internal fun startAtSplashAndAccept(server: ApiStubServer, show: (String, FragmentActivity) -> Unit = { _, _ -> }): FirstPageActivity {
    wakeComposeDispatcher()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { startScreens += it }.get()
    settle { true }
    show("splash", splash)
    // The splash stays a second once the start has checked the version, then hands on.
    val firstIntent = settle { nextStarted() }
    assertEquals(FirstPageActivity::class.java.name, firstIntent.component?.className)
    assertTrue(splash.isFinishing)

    val firstPage = Robolectric.buildActivity(FirstPageActivity::class.java, firstIntent).setup().also { startScreens += it }.get()
    val terms = settle { pageWeb(firstPage, TermsFragment::class.java) }
    show("terms", firstPage)
    assertTrue(texts(firstPage).contains(firstPage.getString(R.string.prior_accept_page_title_terms)))
    // The page shows what the server's /app/rule names.
    assertEquals("${server.state.base}/terms", shadowOf(terms).lastLoadedUrl)
    accept(firstPage, terms, R.string.first_page_accept_terms)

    val privacy = settle { pageWeb(firstPage, PrivacyPolicyFragment::class.java) }
    show("privacy policy", firstPage)
    assertEquals("${server.state.base}/privacy", shadowOf(privacy).lastLoadedUrl)
    accept(firstPage, privacy, R.string.first_page_accept_privacy_policy)
    return firstPage
}

/**
 * Compose's main-thread dispatcher is one per JVM and outlives a test. When a test ends with the
 * dispatcher's callback still posted (an answer that came after its last step), Robolectric drops
 * the callback with the looper's queue, and the dispatcher, which posts only while none is
 * pending, would run nothing more: no screen would recompose after its first frame. A new start
 * has nothing pending, as a new process would not.
 */
private fun wakeComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** The page's web view once the page's URL has been given to it. */
private fun pageWeb(activity: FirstPageActivity, page: Class<*>): WebView? {
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.firstPageContainer)
    if (!page.isInstance(fragment) || fragment!!.view == null) return null
    return views(fragment.requireView()).filterIsInstance<WebView>().firstOrNull()?.takeIf { shadowOf(it).lastLoadedUrl != null }
}

/**
 * Accepts a first-run page as a user does: the page is drawn (Robolectric's WebView loads
 * nothing, so the test tells the page's client what the WebView would), the box is ticked,
 * then Accept is tapped once it is enabled.
 */
private fun accept(activity: FragmentActivity, web: WebView, checkLabel: Int) {
    shadowOf(web).webViewClient.onPageCommitVisible(web, shadowOf(web).lastLoadedUrl)
    settle { true }
    val accept = activity.getString(R.string.prior_accept_page_button_accept)
    // Before the box is ticked, Accept cannot be pressed.
    assertNotNull(settle { node(activity, accept) }.config.getOrNull(SemanticsProperties.Disabled))
    click(settle { node(activity, activity.getString(checkLabel)) })
    click(settle { node(activity, accept)?.takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null } })
    settle { true }
}

private fun click(node: SemanticsNode) {
    app.jobs.fingerTap(node)
}

/** Runs the main looper (and its clock) until [value] gives a result. */
internal fun <T> settle(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("the start did not get there in time")
}

internal fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

private fun semantics(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semantics(it) }

private fun nodes(activity: FragmentActivity): List<SemanticsNode> =
    views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { semantics(it.semanticsOwner.rootSemanticsNode) }

private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

/** The clickable node that shows [text] (merged semantics: a button's node holds its label). */
private fun node(activity: FragmentActivity, text: String) =
    nodes(activity).firstOrNull { text(it) == text && it.config.getOrNull(SemanticsActions.OnClick) != null }

internal fun texts(activity: FragmentActivity) = nodes(activity).mapNotNull { text(it) } +
    views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

/** Prints what the screen holds: its views with their ids and texts, and Compose's semantics. */
internal fun dump(screen: String, activity: FragmentActivity) {
    println("== $screen (${activity.javaClass.simpleName})")
    fun walk(view: View, depth: Int) {
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: (view as? WebView)?.let { " <${shadowOf(it).lastLoadedUrl}>" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + shown)
        if (view is ViewRootForTest) {
            semantics(view.semanticsOwner.rootSemanticsNode).forEach { n ->
                val label = text(n) ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
                if (label != null) println("  ".repeat(depth + 1) + "[" + label + "]" + if (n.config.getOrNull(SemanticsActions.OnClick) != null) " (button)" else "")
            }
        }
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it), depth + 1) } }
    }
    walk(activity.window.decorView, 0)
    val top = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TopFragment
    top?.viewModel?.titleListLiveData?.value?.let { titles -> println("  today's titles: " + titles.joinToString { it.titleName }) }
}

/**
 * The rest of a first start once the first page is accepted: the start registers the device and,
 * once it is ready, opens MainActivity, whose intent this returns.
 */
internal fun mainFromStart(): Intent = settle { nextStarted() }.also {
    assertEquals(MainActivity::class.java.name, it.component?.className)
    // The OS ends the start's screens that have finished (they are told no more of the app's events).
    startScreens.removeAll { c -> c.get().isFinishing.also { done -> if (done) c.pause().stop().destroy() } }
}

/** The start's screens (splash, first page) that the OS has not ended yet. */
private val startScreens = mutableListOf<org.robolectric.android.controller.ActivityController<out FragmentActivity>>()

/**
 * A second start of the device, as a new process has it (a new start, session and API client
 * defaults; the settings stay): the splash hands on to the first page, which, accepted on an
 * earlier start, leads on to MainActivity at once. Returns MainActivity's intent.
 */
internal fun startAgain(app: MageApplication): Intent {
    ReflectionHelpers.setField(app, "startupController", AppStartupManager())
    app.notifier.userSession.userId = 0
    ApiClient.defaultParams.remove("user_id")
    // Nor has the new start's boot chosen its reservation toast yet.
    ReservationToastState.reservationToast.value = null
    app.onCreate()
    while (nextStarted() != null) continue
    Robolectric.buildActivity(SplashActivity::class.java).setup().also { startScreens += it }
    val again = settle { nextStarted() }
    assertEquals(FirstPageActivity::class.java.name, again.component?.className)
    val first = Robolectric.buildActivity(FirstPageActivity::class.java, again).setup().also { startScreens += it }.get()
    assertTrue(first.isFinishing)
    return mainFromStart()
}
