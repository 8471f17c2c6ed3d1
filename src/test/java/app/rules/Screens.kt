package app.rules

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.dialog.BaseDialogFragment
import app.jobs.runUntilFound
import app.jobs.viewsUnder

/**
 * The dialog under [key] (and with the message [messageResId], if given) once it shows on
 * [activity]; dialogs shown ahead of it (the start's own) are closed as the user would.
 */
internal fun dialogOf(activity: FragmentActivity, key: String?, messageResId: Int? = null): BaseDialogFragment = runUntilFound {
    val shown = activity.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().filter { it.dialog?.isShowing == true }
    val (sought, others) = shown.partition { it.requestKey == key && (messageResId == null || it.arguments?.getInt("messageResId") == messageResId) }
    others.forEach { it.dismiss() }
    sought.firstOrNull()
}

/** Answers the dialog under [key] as its button [which] does (-1 yes/OK, -2 no). */
internal fun answer(activity: FragmentActivity, key: String, which: Int) {
    dialogOf(activity, key).apply { sendResult(which); dismiss() }
}

/** Taps the Compose button that shows [text] on [activity]. */
internal fun tapText(activity: FragmentActivity, text: String) {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    app.jobs.fingerTapNode {
        viewsUnder(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == text && n.config.getOrNull(SemanticsActions.OnClick) != null }
    }
}

/** Types [texts] into the text fields that [activity] shows, in their order on the screen, as the keyboard does. */
internal fun typeFields(activity: FragmentActivity, vararg texts: String) {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    val fields = runUntilFound {
        viewsUnder(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }.takeIf { it.size >= texts.size }
    }
    fields.zip(texts).forEach { (field, text) -> field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text)) }
}

/** The Compose nodes shown on [activity], laid out as a frame does, as a user reads them (merged). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun composeNodes(activity: FragmentActivity): List<SemanticsNode> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
    return (listOf(activity.window.decorView) + dialogs).flatMap { viewsUnder(it) }.filter { it.isShown }.filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
}

/** The texts of the Compose node tagged [tag] on [activity], once they satisfy [done]. */
internal fun textOf(activity: FragmentActivity, tag: String, done: (String) -> Boolean = { true }): String = runUntilFound {
    composeNodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        ?.let { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }?.takeIf(done)
}

/** Taps the Compose node tagged [tag] on [activity] once it shows. */
internal fun tapTag(activity: FragmentActivity, tag: String) {
    runUntilFound { composeNodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Whether a Compose node shown on [activity] has the text [text] among its own. */
internal fun showsText(activity: FragmentActivity, text: String): Boolean =
    composeNodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** The Compose nodes shown under [root]. */
internal fun nodesUnder(root: View): List<SemanticsNode> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    return viewsUnder(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
}

/** The texts shown under [root]: its shown text views' and its Compose nodes'. */
internal fun textsUnder(root: View): List<String> =
    viewsUnder(root).filter { it.isShown }.filterIsInstance<android.widget.TextView>().map { it.text.toString() } +
        nodesUnder(root).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }

/** Taps the Compose button under [root] that shows [text], once it is there. */
internal fun tapTextUnder(root: View, text: String) {
    app.jobs.fingerTapNode {
        nodesUnder(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == text && n.config.getOrNull(SemanticsActions.OnClick) != null }
    }
}

/** Scrolls [activity]'s lists down, a row at a time as a finger's swipes do, until a node shows [text] (rows below the fold). */
internal fun scrollToText(activity: FragmentActivity, text: String) {
    var row = 0
    runUntilFound {
        val nodes = composeNodes(activity)
        if (nodes.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }) true
        // A list takes the next row once it holds it (a row past its end is refused).
        else nodes.mapNotNull { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action }
            .any { runCatching { it(row + 1) }.isSuccess }.let { if (it) row++; null }
    }
}

/**
 * Drags the Compose page on [activity] that holds the node showing [text] (a control below or above the
 * fold of a scrolled column) until the node is in sight, as a finger's swipes do ([app.jobs.swipeIntoSight] for views).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun swipeTextIntoSight(activity: FragmentActivity, text: String) {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    repeat(10) {
        val (root, node) = runUntilFound {
            viewsUnder(activity.window.decorView).filter { it.isShown }.filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { r ->
                r.measureAndLayoutForTest()
                nodes(r.semanticsOwner.rootSemanticsNode).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == text }?.let { r to it }
            }
        }
        val page = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return
        val sight = page.boundsInWindow
        val top = node.positionInWindow.y
        val below = top + node.size.height - sight.bottom
        val by = if (below > 0) -minOf(below + 1f, sight.height * 0.6f) else if (top < sight.top) minOf(sight.top - top + 1f, sight.height * 0.6f) else return
        val slop = android.view.ViewConfiguration.get(activity).scaledTouchSlop + 1f
        val (x, y) = sight.center.x to sight.top + sight.height * (if (by < 0) 0.9f else 0.3f)
        val (start, to) = (if (by < 0) -slop else slop).let { (y + it) to (y + it + by) }
        app.jobs.slowDrag((root as View).rootView, x to y, x to start, x to to, x to to)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
