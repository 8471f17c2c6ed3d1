package app.jobs

import android.graphics.Rect
import android.os.Looper
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** [view]'s bounds in its window. */
fun rectOf(view: View): Rect = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** The part of [view] that its window shows: its bounds, clipped by each view it lies in. */
fun visibleRectOf(view: View): Rect = Rect(rectOf(view)).also { r ->
    generateSequence(view.parent as? View) { it.parent as? View }.forEach { if (!r.intersect(rectOf(it))) r.setEmpty() }
}

/** Whether [a] reads before [b] on the screen: above it, or on its line and to its left. */
fun readsBefore(a: View, b: View) = rectOf(a).let { r -> rectOf(b).let { s -> r.bottom <= s.top || (r.top < s.bottom && r.right <= s.left) } }

/** A list, pager or scroll view that a finger can scroll (it takes a touch that no view in it takes). */
private fun View.scrolls() = this is androidx.recyclerview.widget.RecyclerView || this is androidx.viewpager.widget.ViewPager ||
    this is android.widget.ScrollView || this is android.widget.HorizontalScrollView || this is androidx.core.widget.NestedScrollView ||
    this is android.widget.AbsListView || this is android.webkit.WebView

private fun View.canScroll() = scrolls() && (canScrollVertically(1) || canScrollVertically(-1) || canScrollHorizontally(1) || canScrollHorizontally(-1))

/** Whether this list or pager holds ([x], [y]) out of its sight in a direction it scrolls, so that a finger can bring it in. */
private fun View.scrollsTo(x: Int, y: Int): Boolean = rectOf(this).let { r ->
    scrolls() && ((y !in r.top until r.bottom && (canScrollVertically(1) || canScrollVertically(-1))) ||
        (x !in r.left until r.right && (canScrollHorizontally(1) || canScrollHorizontally(-1))))
}

/**
 * The Compose nodes of [root] (merged, as a finger meets them) that are placed: a node left unplaced (a
 * lazy list's row scrolled away, kept for reuse with its last position) is neither drawn nor touched.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun nodesOf(root: ViewRootForTest, merged: Boolean = true): List<SemanticsNode> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = if (!n.layoutInfo.isPlaced) emptyList() else listOf(n) + n.children.flatMap { nodes(it) }
    root.measureAndLayoutForTest()
    return nodes(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
}

private fun SemanticsNode.rect() = boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }

private fun SemanticsNode.takesTouch() = SemanticsActions.OnClick in config || SemanticsActions.ScrollBy in config || SemanticsActions.SetText in config

/** Whether [view] takes a finger's touch at ([x], [y]) that no view in it took. */
private fun takesTouch(view: View, x: Int, y: Int): Boolean =
    if (view is ViewRootForTest) view.hasOnClickListeners() || nodesOf(view).any { it.takesTouch() && it.rect().contains(x, y) }
    else view.isClickable || view.isLongClickable || view is android.widget.EditText || view.scrolls() || view.ownTouch()

/** Whether [View]'s own class (not the platform's) handles touches itself, as one that takes every touch does. */
private fun View.ownTouch() = generateSequence<Class<*>>(javaClass) { it.superclass }.takeWhile { !it.name.startsWith("android") && !it.name.startsWith("com.android") }
    .any { c -> c.declaredMethods.any { it.name == "onTouchEvent" } }

/** The view that a finger's touch at ([x], [y]) in [root]'s window goes to: the topmost there that takes it, as views hand a touch down. */
fun takerAt(root: View, x: Int, y: Int): View? {
    if (root.visibility != View.VISIBLE || !rectOf(root).contains(x, y)) return null
    // A Compose view hands a touch that none of its clickable nodes takes to the views it embeds
    // (AndroidView), as its pointer input does; a node that only scrolls lets a tap through to them.
    if (root is ViewGroup && (root !is ViewRootForTest || nodesOf(root).none { SemanticsActions.OnClick in it.config && it.rect().contains(x, y) })) {
        (0 until root.childCount).map(root::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            .forEach { takerAt(it.value, x, y)?.let { taker -> return taker } }
    }
    return root.takeIf { takesTouch(it, x, y) }
}

private fun View.holds(other: View) = generateSequence(other) { it.parent as? View }.any { it === this }

/**
 * Whether a finger at [view]'s centre ([x], [y]) meets it (or a view in it): else only where a list or
 * scroll view that holds it has been scrolled under a bar that leaves part of the list free.
 */
private fun meets(view: View, x: Int, y: Int): Boolean {
    val taker = takerAt(view.rootView, x, y) ?: return false
    if (view.holds(taker)) return true
    val list = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.canScroll() && !it.holds(taker) } ?: return false
    return !rectOf(taker).contains(visibleRectOf(list))
}

/** Where [view]'s text is drawn in its window (its lines, not the whole view), clipped as the window shows it. */
private fun textRectOf(view: TextView): Rect {
    val at = rectOf(view)
    val layout = view.layout ?: return visibleRectOf(view)
    val left = (0 until layout.lineCount).minOf { layout.getLineLeft(it) }.toInt()
    val right = (0 until layout.lineCount).maxOf { layout.getLineRight(it) }.toInt()
    val top = at.top + view.totalPaddingTop
    return Rect(at.left + view.totalPaddingLeft + left, top, at.left + view.totalPaddingLeft + right, top + layout.height)
        .also { if (!it.intersect(visibleRectOf(view))) it.setEmpty() }
}

/**
 * Checks [root]'s window as a finger meets it: each shown view with a click listener, and each Compose
 * node with a click action, has a size and takes a touch at its centre (a list's row scrolled off the
 * screen or under a bar aside), and no two shown texts overlap.
 */
fun checkScreen(root: View) {
    val window = root.rootView
    val faults = mutableListOf<String>()
    fun name(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) +
        ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    val shown = shownViews(window)
    for (v in shown.filter { it.hasOnClickListeners() && it.isClickable }) {
        val visible = visibleRectOf(v)
        when {
            v.width == 0 || v.height == 0 -> faults += "${name(v)} has no size"
            !visible.contains(rectOf(v).centerX(), rectOf(v).centerY()) ->
                // A bar that slid up out of the window (the slide-down notice, gone again) is out of sight as on a device.
                if (generateSequence(v.parent as? View) { it.parent as? View }.none { it.scrollsTo(rectOf(v).centerX(), rectOf(v).centerY()) || it.translationY < 0 }) faults += "${name(v)} lies off the screen"
            !meets(v, rectOf(v).centerX(), rectOf(v).centerY()) ->
                faults += "${name(v)} lies under ${takerAt(window, rectOf(v).centerX(), rectOf(v).centerY())?.let(::name)}"
        }
    }
    val texts = mutableListOf<Triple<String, Rect, View>>()
    for (v in shown) {
        if (v is TextView && v.text.isNotBlank() && v !is android.widget.EditText) texts += Triple(name(v), textRectOf(v), v)
        if (v is ViewRootForTest) {
            for (n in nodesOf(v).filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }) {
                val at = n.rect()
                when {
                    n.size.width == 0 || n.size.height == 0 -> faults += "node ${textOf(n)} has no size"
                    // A row of a list or pager that is scrolled off the screen.
                    !visibleRectOf(v as View).contains(at.centerX(), at.centerY()) -> {}
                    !meets(v, at.centerX(), at.centerY()) -> faults += "node ${textOf(n)} lies under ${takerAt(window, at.centerX(), at.centerY())?.let(::name)}"
                }
            }
            for (n in nodesOf(v, merged = false)) n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                ?.takeIf { it.isNotBlank() }?.let { texts += Triple("node \"$it\"", n.rect(), v) }
        }
    }
    for ((i, a) in texts.withIndex()) for (b in texts.drop(i + 1)) {
        if (a.second.isEmpty || b.second.isEmpty || !Rect.intersects(a.second, b.second)) continue
        // A list scrolled under a bar: its texts pass under the bar's.
        val scrolled = listOf(a.third to b.third, b.third to a.third).any { (x, y) ->
            generateSequence(x.parent as? View) { it.parent as? View }.any { it.canScroll() && !it.holds(y) }
        }
        if (!scrolled) faults += "${a.first} overlaps ${b.first}"
    }
    assertTrue("The screen as a finger meets it:\n" + faults.distinct().joinToString("\n"), faults.isEmpty())
}

/** A finger's touch, down and up, at ([x], [y]) in [root]'s window; then lets the double tap's wait pass. */
fun touch(root: View, x: Float, y: Float) {
    val now = android.os.SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50)) {
        root.dispatchTouchEvent(MotionEvent.obtain(now, time, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}

/** Checks [view]'s screen ([checkScreen]) once it has settled: pictures still loading may leave a view without its size for a while. */
internal fun checkSettledScreen(view: View) {
    val deadline = System.currentTimeMillis() + 5_000
    while (true) {
        try { return checkScreen(view) } catch (fault: AssertionError) { if (System.currentTimeMillis() > deadline) throw fault }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** A finger's tap at [view]'s centre, a second after the last tap, once its screen is checked; the view must be in sight there. */
fun fingerTap(view: View) = fingerTap { view }

/**
 * A finger's tap on the view that [find] gives as the finger lands, a second after the last tap: a
 * list's row is looked up then, as a list that re-binds meanwhile (a later answer) shows it in new views.
 */
fun fingerTap(find: () -> View?) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val view = find() ?: runUntilFound(find)
    checkSettledScreen(view)
    val at = rectOf(view)
    val taker = takerAt(view.rootView, at.centerX(), at.centerY())
    assertTrue("${view.javaClass.simpleName} ${view.id} is not in sight (a finger there meets $taker; in its window: ${view.isAttachedToWindow}): drag it into sight first", view.isAttachedToWindow && taker != null && view.holds(taker))
    touch(view.rootView, at.exactCenterX(), at.exactCenterY())
}

/** The shown compose view that draws [node]. */
@OptIn(ExperimentalComposeUiApi::class)
private fun ownerOf(node: SemanticsNode): View {
    fun top(info: LayoutInfo): LayoutInfo = info.parentInfo?.let(::top) ?: info
    val root = top(node.layoutInfo)
    return windowRoots().flatMap { shownViews(it) }.filterIsInstance<ViewRootForTest>().first { top(it.semanticsOwner.rootSemanticsNode.layoutInfo) === root } as View
}

/** A finger's tap at the Compose [node]'s centre, a second after the last tap, once its screen is checked. */
fun fingerTap(node: SemanticsNode) = fingerTapNode { node }

/**
 * A finger's tap at the Compose node that [find] gives as the finger lands, a second after the last
 * tap: a page that a later answer lays out anew (the viewer's last page) draws it in new nodes, and
 * the old ones have no bounds.
 */
fun fingerTapNode(find: () -> SemanticsNode?) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    fun found() = runUntilFound { find()?.takeIf { !it.boundsInWindow.isEmpty } }
    checkSettledScreen(ownerOf(found()))
    val node = found()
    val owner = ownerOf(node)
    val at = node.boundsInWindow
    val taker = takerAt(owner.rootView, at.center.x.toInt(), at.center.y.toInt())
    assertTrue("node ${textOf(node)} is not in sight (a finger there meets $taker): drag it into sight first", taker != null && owner.holds(taker))
    touch(owner.rootView, at.center.x, at.center.y)
}
