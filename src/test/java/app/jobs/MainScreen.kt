package app.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.content2.WAIT_LIMIT_MS
import android.provider.Settings
import app.prefs2.PrefsManager
import com.calvotor.mage2.app.mainFromStart
import com.calvotor.mage2.app.startAtSplashAndAccept
import app.content2.startForApp
import app.purchase.ComicViewer
import app.viewer.model.LastPageItem
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout
import d6.HorizontalViewerAdapter
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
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
 * Starts the stub server and the app as a new device's user does: the launcher's splash, the
 * first page's terms and privacy policy accepted by taps, then MainActivity as the start opens it
 * once it has registered the device, whose Android ID is [uuid]. Today's login bonus is taken at
 * the server before MainActivity asks for it (no bonus dialog ahead in the queue) unless
 * [bonusGiven] is false, as LoginBonusTest does. Returns MainActivity, once it shows its first screen
 * unless [untilShown] is false, and the user that the start registered at the server.
 */
fun ApiStubServer.startMain(uuid: String, bonusGiven: Boolean = true, untilShown: Boolean = true): Pair<MainActivity, StubUser> {
    ShadowChoreographer.setPaused(true)
    // A user starts the app by a touch on the launcher: its windows are in touch mode (no view takes the focus).
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    // A new process has taken no click yet (the throttle's time outlives a test).
    ClickThrottle.lastClickTime = 0L
    // Nor has it a viewer event of an earlier test's screens (the viewer's event outlives a test).
    ComicViewer.transitionEvents.value = null
    // Nor the consent state of an earlier test's start (the object outlives a test).
    app.purchase.ConsentManager.consentInformation = com.google.android.ump.UserMessagingPlatform.getConsentInformation(org.robolectric.RuntimeEnvironment.getApplication())
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
    startForApp()
    Settings.Secure.putString(MageApplication.mageApplication.contentResolver, Settings.Secure.ANDROID_ID, uuid)
    startAtSplashAndAccept(this)
    val intent = mainFromStart()
    val user = state.users.getValue(PrefsManager.userId)
    if (bonusGiven) user.loginBonusDays += LocalDate.now()
    // Nor has it the MainActivity of an earlier test (its observers of process-wide events, the viewer's,
    // end) or the view models of its older title pages.
    (mainScreen?.get()?.lifecycle as? androidx.lifecycle.LifecycleRegistry)?.currentState = androidx.lifecycle.Lifecycle.State.DESTROYED
    com.calvotor.mage2.viewmodels.TitleDetailViewModel.viewModelStore.clear()
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mainScreen = it }.get()
    // Its start (ResultHandlerLambda 1) shows the first screen once the consent service has answered.
    if (untilShown) runUntil { main.currentFragment?.isResumed == true }
    return main to user
}

/** The last MainActivity that [startMain] started, as the OS holds it (to pause and resume it). */
internal var mainScreen: org.robolectric.android.controller.ActivityController<MainActivity>? = null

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

/** Taps [view] as a user's finger does, a second after the last tap (throttled listeners drop quicker ones): [fingerTap]. */
fun tap(view: View) = fingerTap(view)

/** Taps the bottom navigation's tab [itemId] (R.id.bottomMenu...) as a user does. */
fun MainActivity.tapTab(itemId: Int) = tap(binding.bottomNavigation.findViewById<View>(itemId)!!)

/** The root views of the app's windows (the activities' and each dialog's). */
internal fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
}

/** The Compose nodes of every window shown (a Compose Dialog draws in a window of its own), laid out as a frame does. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun windowNodes(): List<SemanticsNode> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    return windowRoots().flatMap { viewsUnder(it) }.filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.rootSemanticsNode) }
}

/** The shown views under [root] (itself included), in drawing order. */
fun shownViews(root: View): List<View> =
    if (!root.isShown) emptyList()
    else listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownViews(g.getChildAt(it)) } } ?: emptyList())

/**
 * Opens the episode [episodeId] in the viewer by taps (its title searched from the Top tab, its row on
 * the title page), reads it to its last page and turns back to its support page as swipes do, taps
 * the support button and then the comment button that the supported page shows: the comment screen
 * (app.comment2.CommentFragment) once it is resumed.
 */
fun MainActivity.supportAndOpenComments(episodeId: Int): app.comment2.CommentFragment {
    val episode = stub.api.Catalogue().episode(episodeId)
    openTitleNamed(episode.title.name)
    return supportAndOpenComments(readEpisode(episode.name))
}

/** As above, from the viewer [pager] that a tap opened (readEpisode). */
fun MainActivity.supportAndOpenComments(pager: ViewPager): app.comment2.CommentFragment {
    findViewById<View>(R.id.tutorialView)?.takeIf { it.isShown }?.let { tapOnScreen(it) }
    val pages = (pager.adapter as d6.HorizontalViewerAdapter).pages
    lastPageOf(pager)
    // A swipe's end: the page stands in place at once (Robolectric draws no frames, which move a smooth scroll).
    pager.setCurrentItem(pages.indexOfFirst { it is app.viewer.model.ApplicableResult }, false)
    tap(runUntilFound { shownViews(pager).firstOrNull { it.id == R.id.animationView } })
    tap(runUntilFound { shownViews(pager).firstOrNull { it.id == R.id.commentButton && it.visibility == View.VISIBLE } })
    return runUntilFound { supportFragmentManager.fragments.filterIsInstance<app.comment2.CommentFragment>().firstOrNull { it.isResumed } }
}

/** The dialog of [type] that shows on [activity], held by any of its fragment managers (the last one shown). */
fun <T : androidx.fragment.app.DialogFragment> shownDialog(activity: androidx.fragment.app.FragmentActivity, type: Class<T>): T = runUntilFound {
    allFragments(activity.supportFragmentManager).filterIsInstance(type).lastOrNull { it.dialog?.isShowing == true && !it.isRemoving }
}

/** The fragments of [fm] and, under each, those of its own child manager. */
fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The dialogs showing on [activity], in any of its fragment managers. */
fun shownDialogs(activity: androidx.fragment.app.FragmentActivity): List<androidx.fragment.app.DialogFragment> =
    allFragments(activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.dialog?.isShowing == true }

/** The comment row that shows [text] on the comment screen [screen]. */
fun commentRow(screen: Fragment, text: String): View = runUntilFound {
    shownViews(screen.requireView()).firstOrNull { row ->
        row.id == R.id.commentListItemConstraintLayout && shownViews(row).any { (it as? android.widget.TextView)?.text == text }
    }
}

/**
 * The texts that [activity]'s window shows: its shown text views and its Compose texts and content
 * descriptions, laid out.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun shownTexts(activity: android.app.Activity): List<String> = shownViews(activity.window.decorView).flatMap { v ->
    fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is androidx.compose.ui.platform.ViewRootForTest -> {
            v.measureAndLayoutForTest()
            nodes(v.semanticsOwner.unmergedRootSemanticsNode).flatMap { n ->
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } +
                    n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription).orEmpty()
            }
        }
        else -> emptyList()
    }
}

/**
 * Taps the Compose node, in [activity]'s window or in a dialog that shows on it, whose text starts
 * with [label] or whose content description is [label], as a finger does (only an enabled node
 * with a click action).
 */
fun tapLabel(activity: androidx.fragment.app.FragmentActivity, label: String) {
    fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    fingerTapNode {
        val roots = listOf(activity.window.decorView) + shownDialogs(activity).mapNotNull { it.dialog?.window?.decorView }
        roots.flatMap { shownViews(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n ->
                val c = n.config
                (c.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") { it.text }?.startsWith(label) == true ||
                    c.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.contains(label) == true) &&
                    androidx.compose.ui.semantics.SemanticsProperties.Disabled !in c && androidx.compose.ui.semantics.SemanticsActions.OnClick in c
            }
    }
}

/** [root] and every view under it. */
fun viewsUnder(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsUnder(g.getChildAt(it)) } } ?: emptyList())

/** The Compose nodes that [root]'s shown compose views hold (merged, as a finger meets them), laid out as a frame does. */
@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
fun composeNodes(root: View): List<SemanticsNode> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    return viewsUnder(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.rootSemanticsNode) }
}

/** What [node] shows, its texts joined by spaces. */
fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

/** Taps, as a user does, the enabled Compose node on [root] whose text holds [text] (the first, or as [pick] chooses). */
fun tapNode(root: () -> View, text: String, pick: (List<SemanticsNode>) -> SemanticsNode? = { it.firstOrNull() }) = fingerTapNode {
    pick(composeNodes(root()).filter { text in textOf(it) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null })
}

/**
 * On the Top tab, taps today's first title (its cover in the today section) and runs until the
 * title page has drawn its data; returns the page.
 */
fun MainActivity.openTitle(): TitleDetailFragment {
    val cover = runUntilFound {
        val today = (window.decorView.let { composeViewsOf<TopTodayTitleComposeView>(it) }).firstOrNull() ?: return@runUntilFound null
        composeNodes(today).firstOrNull { textOf(it).isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    }
    fingerTap(cover)
    return runUntilFound {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TitleDetailFragment)?.takeIf { it.isResumed && it.viewModel.combinedLiveData.value != null }
    }
}

/** The shown views of type [T] under [root]. */
inline fun <reified T : View> composeViewsOf(root: View): List<T> = viewsUnder(root).filterIsInstance<T>().filter { it.isShown }

/** On a title page, taps the episode row that names [episodeName] and runs until a new horizontal viewer has its pages. */
fun MainActivity.readEpisode(episodeName: String): ViewPager {
    val old = findViewById<ViewPager?>(R.id.viewerPager)
    // A finger first drags the title page until the row is in sight.
    swipeNodeIntoSight(episodeName)
    tapNode({ window.decorView }, episodeName)
    return runUntilFound { findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it !== old && it.adapter != null } }
}

/** The title that the stub lists for today (the Top tab's first today title). */
val ApiStubServer.todaysTitle get() = state.catalogue.titles.first { it.weekday == LocalDate.now().dayOfWeek.value - 1 }

/** Turns [pager] page by page to its last page as a user's swipes do, and runs until that page is shown. */
fun lastPageOf(pager: ViewPager): View {
    val adapter = pager.adapter as HorizontalViewerAdapter
    val last = adapter.pages.indexOfFirst { it is LastPageItem }
    while (pager.currentItem != last) {
        pager.setCurrentItem(pager.currentItem + if (last > pager.currentItem) 1 else -1, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
    return runUntilFound { composeViewsOf<CommonViewerItemLayout>(pager).firstOrNull { it.findViewById<View?>(R.id.viewer_page_last_compose_view) != null } }
}

/**
 * From the Top tab, searches [name] with the toolbar's search button and taps its result row, as a
 * user reaches a title that is not today's: the title page once it has drawn its data.
 */
fun MainActivity.openTitleNamed(name: String): TitleDetailFragment {
    tap(runUntilFound { binding.toolbarRightButton.takeIf { it.isShown } })
    val field = runUntilFound { (currentFragment as? app.search.SearchFragment)?.view?.findViewById<android.widget.EditText>(R.id.searchText) }
    field.setText(name)
    field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
    tap(runUntilFound {
        (currentFragment as? app.search.SearchResultFragment)?.view?.let { shownViews(it) }
            ?.firstOrNull { it.id == R.id.titleNameText && (it as android.widget.TextView).text == name }
            ?.let { row -> generateSequence(row) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
    })
    return runUntilFound {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TitleDetailFragment)?.takeIf { it.isResumed && it.viewModel.combinedLiveData.value != null }
    }
}

/**
 * Taps, as a finger does, the enabled Compose node whose text starts with [text] in the shown
 * windows (a Compose Dialog draws in a window of its own): the last one drawn, the window on top.
 */
fun tapWindowNode(text: String) {
    fingerTapNode {
        windowNodes().lastOrNull { textOf(it).startsWith(text) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }
}

/** Reads [pager]'s episode to its last page and taps its next episode, named [nextName]; the new viewer's pager once it has its pages. */
fun MainActivity.readNextEpisode(pager: ViewPager, nextName: String): ViewPager {
    lastPageOf(pager)
    // The pages are laid out anew when the page's state changes (a favorite): looked up at each try.
    tapNode({ pager }, nextName)
    return runUntilFound { findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it !== pager && it.adapter != null } }
}

/** Taps the middle of [view] as a finger does (down, then up) and lets the double tap's wait pass. */
fun tapCenter(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val now = android.os.SystemClock.uptimeMillis()
    for ((action, time) in listOf(android.view.MotionEvent.ACTION_DOWN to now, android.view.MotionEvent.ACTION_UP to now + 50)) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, time, action, view.width / 2f, view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/**
 * On the comment screen [comments], taps the post button, types [text] on the post screen
 * (app.comment2.PostCommentFragment), taps its post button and OK in the confirmation; runs until
 * the comment screen shows the posted comment's row, which it returns.
 */
fun MainActivity.postComment(comments: app.comment2.CommentFragment, text: String): View {
    tap(runUntilFound { comments.view?.findViewById<View>(R.id.commentPostButton)?.takeIf { it.isShown } })
    val post = runUntilFound { supportFragmentManager.fragments.filterIsInstance<app.comment2.PostCommentFragment>().firstOrNull { it.isResumed } }
    post.binding.postCommentText.setText(text)
    tap(post.binding.postCommentButton)
    tap((shownDialog(this, app.dialog.PostCommentConfirmDialog::class.java).dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
    runUntil { comments.isResumed }
    return commentRow(comments, text)
}

/** My Page's "Log in" (its login section, shown while the device is not logged in): the login screen, once resumed. */
fun MainActivity.openLogin() {
    tapTab(R.id.bottomMenuMyPage)
    app.rules.tapText(this, getString(R.string.my_page_top_menu_button_login))
    runUntil { (currentFragment as? app.settings.LoginFragment)?.isResumed == true }
}

/** On a title page, taps its Comic tab (the tab whose whole text is its name), which lists the title's volumes. */
fun MainActivity.openComicTab() {
    val tab = getString(R.string.title_detail_tab_comic)
    // A finger first drags the title page until the tab is in sight.
    swipeNodeIntoSight(tab) { textOf(it) == tab }
    tapNode({ window.decorView }, tab) { nodes -> nodes.firstOrNull { textOf(it) == tab } }
}

/**
 * Taps the middle of [view] as a finger does on its window: the touch goes to whichever view is on
 * top there and takes it (nothing happens for a view that has no size or lies under another).
 */
fun tapOnScreen(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val at = rectOf(view)
    touch(view.rootView, at.exactCenterX(), at.exactCenterY())
}

/** Taps the Serial tab, [title]'s weekday and its row: the title's (older) page once resumed. */
fun MainActivity.openSerialTitle(title: stub.api.StubTitle): com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment {
    tapTab(R.id.bottomMenuSerial)
    val serial = runUntilFound { currentFragment as? app.hub.SerialFragment }
    // The pager's pages 1 to 7 are Sunday to Saturday; the catalogue's weekdays are 0 (Monday) to 6.
    val page = (title.weekday + 1) % 7 + 1
    tap(runUntilFound { serial.view?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.serialTabLayout)?.takeIf { it.tabCount > page }?.getTabAt(page)?.view })
    tap(runUntilFound {
        serial.childFragmentManager.findFragmentByTag("f$page")?.view?.let { shownViews(it) }?.firstOrNull { (it as? android.widget.TextView)?.text == title.name }
            ?.let { row -> generateSequence(row) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
    })
    return runUntilFound { (currentFragment as? com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment)?.takeIf { it.isResumed } }
}

/** The store stand-in sells [pack] at its yen price (its product details, as Play's store answers them). */
fun storeSells(pack: stub.api.PointPack) = stub.billing.StandInBillingClient.addProductDetails(
    """{"productId":"${pack.productId}","type":"inapp","title":"${pack.point} points","name":"${pack.point} points","description":"",""" +
        """"oneTimePurchaseOfferDetails":{"priceAmountMicros":${(pack.jpy * 1_000_000).toLong()},"priceCurrencyCode":"JPY","formattedPrice":"¥${pack.jpy.toInt()}"}}""",
)

/** A finger drags the screen's page until the Compose control whose text holds [text] (an episode's row on a title page; or as [whose] tells) lies wholly in sight. */
fun MainActivity.swipeNodeIntoSight(text: String, whose: (SemanticsNode) -> Boolean = { text in textOf(it) }) = swipeIntoSight(findViewById<View>(R.id.fragmentContainer)!!) {
    runUntilFound { composeNodes(window.decorView).firstOrNull { whose(it) && SemanticsActions.OnClick in it.config } }
        .let { n -> n.positionInWindow.let { android.graphics.Rect(it.x.toInt(), it.y.toInt(), it.x.toInt() + n.size.width, it.y.toInt() + n.size.height) } }
}

/** [episode]'s row on its title's page (found by search) opens the purchase dialog, whose points button is tapped. */
fun MainActivity.tapPointsButtonOf(episode: stub.api.StubEpisode) {
    openTitleNamed(episode.title.name)
    swipeNodeIntoSight(episode.name)
    tapNode({ window.decorView }, episode.name)
    val dialog = awaitDialog(this, app.dialog.EpisodePurchaseDialogFragment::class.java)
    runUntil { dialog.binding?.episodeName?.text?.toString() == episode.name }
    tap(dialog.binding!!.readByPointButton.also { org.junit.Assert.assertTrue(it.isShown) })
}

/**
 * A finger's slow drag up or down [page] (no fling) until [view] lies wholly inside it, below [bar] where a
 * bar stands over the page's top, as a user scrolls a long page to a control.
 */
fun swipeIntoSight(page: View, view: View, bar: View? = null) = swipeIntoSight(page, bar) { rectOf(view) }

/** As above, for what lies at [target] in the window (a Compose node's bounds, where it is drawn on or off the page). */
fun swipeIntoSight(page: View, bar: View? = null, target: () -> android.graphics.Rect) {
    val slop = android.view.ViewConfiguration.get(page.context).scaledTouchSlop + 1f
    var seen = false
    repeat(10) {
        val top = IntArray(2).also { page.getLocationInWindow(it) }
        val clear = bar?.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height } ?: top[1]
        val (at, height) = target().let { it.top to it.height() }
        val below = at + height - (top[1] + page.height)
        val by = when {
            below > 0 -> -minOf(below + 1f, page.height * 0.6f)
            at < clear -> minOf(clear - at + 1f, page.height * 0.6f)
            seen -> return
            // In sight: a user looks again a moment later, as content that comes in late may move it.
            else -> { seen = true; Thread.sleep(300); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); return@repeat }
        }
        seen = false
        val (x, y) = top[0] + page.width / 2f to top[1] + page.height * (if (by < 0) 0.9f else 0.3f)
        val (start, to) = (if (by < 0) -slop else slop).let { (y + it) to (y + it + by) }
        slowDrag(page.rootView, x to y, x to start, x to to, x to to)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** A finger's slow drag (no fling) in [root]'s window through [points] (x to y), a second apart: down at the first, up at the last. */
fun slowDrag(root: View, vararg points: Pair<Float, Float>) {
    val now = android.os.SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; points.lastIndex -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 1000L, action, x, y, 0))
    }
}

/**
 * In the first viewer that [pager] shows, a finger's tap takes the tutorial away; once the direction hint has
 * faded, a tap on the page's middle (HorizontalGestureListener's centre zone, above a failed page's "Try
 * again") fades the page controls in: the controls, once shown.
 */
fun MainActivity.showPageControls(pager: View, tutorial: Boolean = true): com.calvotor.mage2.ui.viewer.common.views.PageController {
    if (tutorial) tapOnScreen(runUntilFound { findViewById<View>(R.id.tutorialView)?.takeIf { it.isShown } })
    val controller = requireViewById<com.calvotor.mage2.ui.viewer.common.views.PageController>(R.id.pageController)
    runUntil { controller.enableToShow }
    rectOf(pager).let { touch(pager.rootView, it.exactCenterX(), it.top + it.height() * 0.3f) }
    runUntil { controller.isShown && controller.nextIndicatorVisible }
    return controller
}
