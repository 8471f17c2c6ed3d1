package app.jobs

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.purchase.ComicViewer
import app.purchase.ComicViewerLaunchArgument
import app.purchase.PurchaseStateStore
import comic.ui.ComicPurchaseDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J18, buying a comic volume with points: a volume opened from the title screen
 * (ComicViewer.openComicWithViewType, ComicDetailCallback, ComicStatusHandler) that is not bought
 * shows MainActivity's purchase dialog (ComicPurchaseDialogFragment, drawn by PurchaseDialog in a
 * window of its own); its points button (MainActivityResultListener 3, ComicPaidRequest,
 * ViewerActionHandler 3) buys the volume and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BuyComicVolumeTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePurchaseDialogsPointsButtonBuysTheVolume() {
        val (main, user) = server.startMain("uuid-buy-comic")
        user.freePoint = 1000
        val comic = server.state.catalogue.titles[0].comics[1] // out already, 500 points

        // Opened as the title page's volume row does (the title page is not whole yet).
        ComicViewer.openComicWithViewType(comic.id)
        val dialog = awaitDialog(main, ComicPurchaseDialogFragment::class.java)
        assertEquals(comic.id, dialog.comicStatus.value.comicId)
        val buy = main.getString(com.calvotor.mage2.R.string.purchase_comic_dialog_purchase_use_point, "${comic.point}")
        val button = runUntilFound { windowNodes().firstOrNull { n -> n.text() == buy && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        val opened = runUntilFound { PurchaseStateStore.favoriteLiveData.value as ComicViewerLaunchArgument? }
        assertEquals(comic.id, opened.comicId)
        assertEquals(setOf(comic.id), user.boughtComics.toSet())
        assertEquals(1000 - comic.point, user.point)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    /** The Compose nodes of every window shown (a Compose Dialog draws in a window of its own). */
    private fun windowNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return roots.filterIsInstance<View>().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
    }
}
