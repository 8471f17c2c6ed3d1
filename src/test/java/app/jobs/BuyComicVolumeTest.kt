package app.jobs

import androidx.compose.ui.semantics.SemanticsActions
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
        val button = runUntilFound { windowNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == buy && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        val opened = runUntilFound { PurchaseStateStore.favoriteLiveData.value as ComicViewerLaunchArgument? }
        assertEquals(comic.id, opened.comicId)
        assertEquals(setOf(comic.id), user.boughtComics.toSet())
        assertEquals(1000 - comic.point, user.point)
    }
}
