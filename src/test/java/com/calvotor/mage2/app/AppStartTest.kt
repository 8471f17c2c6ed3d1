package com.calvotor.mage2.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.banner.list.BlockType
import app.content2.WAIT_LIMIT_MS
import app.consent.PrivacyPolicyFragment
import app.consent.TermsFragment
import app.prefs2.PrefsManager
import app.purchase.ComicViewer
import app.top.TopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import com.calvotor.mage2.ui.top.views.adapter.TopContentViewType
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer
import app.content2.startForApp
import app.purchase.AppStartupManager
import com.calvotor.mage2.generated.infrastructure.ApiClient
import org.robolectric.util.ReflectionHelpers
import stub.integrity.ShadowIntegrityManagerFactory

/**
 * The app's start, with the stub API server running: the launcher's splash, the first start's
 * terms and privacy policy pages, then MainActivity with the Top tab. The application under test
 * is the manifest's MageApplication. Run alone, it prints what each screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = ApiStubServer()
    private val app get() = RuntimeEnvironment.getApplication() as MageApplication

    // MageApplication.onCreate has run by now; its first requests wait for the main looper, so
    // they reach this server. A device has an Android ID (the startup derives the user's device
    // key from it); Robolectric's settings hold none.
    // The pages' spinners animate without end: frames come with the looper's clock, as on a
    // device, and not each time the looper idles. A device starts the manifest's providers
    // (the Facebook SDK's own start) before the application; Robolectric starts none.
    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        // A fresh process has no episode published to open (other tests may leave one).
        ComicViewer.transitionEvents.value = null
        server.startForApp()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun onCreateStartsTheSdksOnlyOnceConsentIsStored() {
        // First start, no consent stored: settings, caches and the push channel are ready, the
        // SDKs wait for the startup controller's step 2.
        assertFalse(PrefsManager.isConsentObtained())
        val channelId = app.getString(R.string.remote_push_channel_id)
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(channelId))
        assertFalse(app.sdkInitialized)
        val deferred = app.startupController.fallbackStep
        assertNotNull(deferred)
        deferred!!.invoke()
        assertTrue(app.sdkInitialized)

        // Consent stored: the next start brings the SDKs up at once.
        PrefsManager.hasCompletedConsent = true
        app.onCreate()
        assertTrue(app.sdkInitialized)
    }

    @Test
    fun firstStartShowsTheTermsThenTheTopTabWithTheServersTitles() {
        startAtSplashAndAccept(server, ::dump)

        // The ad consent (asked only outside Japan or while the consent service requires it) then
        // leads on to MainActivity.
        val mainIntent = settle { nextStarted() }
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

        // The Top tab: the notice row, the server's sections in its order, the footer; the
        // today section holds the titles that the server lists for today.
        val today = server.state.catalogue.titles.filter { it.weekday == LocalDate.now().dayOfWeek.value - 1 }
        val top = settle {
            (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TopFragment)?.takeIf { f ->
                f.isResumed && f.getContainer().adapter != null && f.viewModel.titleListLiveData.value != null &&
                    texts(main).contains(main.getString(R.string.top_header_text_today_update))
            }
        }
        dump("top", main)
        assertEquals(R.id.bottomMenuTop, main.binding.bottomNavigation.selectedItemId)
        val orders = top.viewModel.orders.value!!
        assertEquals(listOf("banner_large", "today_title", "banner_medium", "event"), orders.map { it.key })
        val adapter = top.getContainer().adapter!!
        val rows = (0 until adapter.itemCount).map { i -> TopContentViewType.values().first { it.viewType == adapter.getItemViewType(i) } }
        val sections = orders.map { o -> TopContentViewType.valueOf(BlockType.values().first { it.blockKey == o.key }.name) }
        assertEquals(listOf(TopContentViewType.NOTICE) + sections + TopContentViewType.FOOTER, rows)
        assertEquals(today.map { it.name }, top.viewModel.titleListLiveData.value.orEmpty().map { it.titleName })

        // The consent given, the start registered the device with its Play Integrity answer for the
        // start's nonce, keeps the user, sent the terms' and the policy's acceptance, was ready,
        // and only then opened MainActivity.
        val user = server.state.users.values.single()
        val (token, nonce) = user.integrity!!
        assertEquals(ShadowIntegrityManagerFactory.tokenFor(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID), nonce), token)
        assertEquals(user.id, PrefsManager.userId)
        assertTrue(PrefsManager.isFirstTermsAndPolicyViewed)
        assertTrue(server.state.calls.containsAll(listOf("/terms_of_service/accept", "/privacy_policy/accept")))
        // The Top tab's requests carry the user: its login bonus is the user's. The ready start
        // reads the app's boot data.
        settle { LocalDate.now() in user.loginBonusDays && "/app/boot" in server.state.calls }

        // A second start, as a new process has it (a new start, session and API client defaults;
        // the settings stay): the splash leads past the first page, the stored user is loaded.
        ReflectionHelpers.setField(app, "startupController", AppStartupManager())
        app.notifier.userSession.userId = 0
        ApiClient.defaultParams.remove("user_id")
        app.onCreate()
        while (nextStarted() != null) continue
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val again = settle { nextStarted() }
        assertEquals(FirstPageActivity::class.java.name, again.component?.className)
        Robolectric.buildActivity(FirstPageActivity::class.java, again).setup()
        assertEquals(MainActivity::class.java.name, settle { nextStarted() }.component?.className)
        settle { server.state.calls.count { it == "/app/boot" } == 2 }
        assertEquals(listOf(user.id), server.state.users.keys.toList())
        assertEquals(listOf(user.id, 1), listOf(PrefsManager.userId, server.state.calls.count { it == "/user/register" }))
        assertEquals(user.id.toString(), ApiClient.defaultParams["user_id"])
    }
}

// The first start's screens as a user meets them, for the tests that start at the launcher.

/**
 * The first start from the launcher: the splash, then the terms and the privacy policy pages
 * accepted by taps (each page's URL the one that the server's /app/rule names). Returns the first
 * page; the start goes on from its Accept.
 */
internal fun startAtSplashAndAccept(server: ApiStubServer, show: (String, FragmentActivity) -> Unit = { _, _ -> }): FirstPageActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    settle { true }
    show("splash", splash)
    // The splash stays a second once the start has checked the version, then hands on.
    val firstIntent = settle { nextStarted() }
    assertEquals(FirstPageActivity::class.java.name, firstIntent.component?.className)
    assertTrue(splash.isFinishing)

    val firstPage = Robolectric.buildActivity(FirstPageActivity::class.java, firstIntent).setup().get()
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
    node.config[SemanticsActions.OnClick].action!!.invoke()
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

private fun texts(activity: FragmentActivity) = nodes(activity).mapNotNull { text(it) } +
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
