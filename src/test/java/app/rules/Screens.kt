package app.rules

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.dialog.BaseDialogFragment
import app.jobs.runUntilFound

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
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    val node = runUntilFound {
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == text && n.config.getOrNull(SemanticsActions.OnClick) != null }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** [root] and the views under it. */
internal fun viewsUnder(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsUnder(g.getChildAt(it)) } } ?: emptyList())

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
    val node = runUntilFound {
        nodesUnder(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == text && n.config.getOrNull(SemanticsActions.OnClick) != null }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
