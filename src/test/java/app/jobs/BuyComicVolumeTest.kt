package app.jobs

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
 * J18, buying a comic volume with points: the buy button of a volume on its title page's comic tab
 * (TitleDetailAction 7, ComicViewer.openComicWithViewType, ComicDetailCallback, ComicStatusHandler) that is not bought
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
        val comic = server.state.catalogue.comics.first { it.id == 2001 } // out already, 450 points

        // The volume's buy button on its title page's comic tab (the title found by search).
        main.openTitleNamed(comic.title.name)
        main.openComicTab()
        main.swipeNodeIntoSight("${comic.point}") { textOf(it) == "${comic.point}" }
        tapNode({ main.window.decorView }, "${comic.point}") { nodes -> nodes.singleOrNull { textOf(it) == "${comic.point}" } }
        val dialog = awaitDialog(main, ComicPurchaseDialogFragment::class.java)
        assertEquals(comic.id, dialog.comicStatus.value.comicId)
        val buy = main.getString(com.calvotor.mage2.R.string.purchase_comic_dialog_purchase_use_point, "${comic.point}")
        // Drawn by a Compose Dialog in a window of its own.
        tapWindowNode(buy)

        val opened = runUntilFound { PurchaseStateStore.favoriteLiveData.value as ComicViewerLaunchArgument? }
        assertEquals(comic.id, opened.comicId)
        assertEquals(setOf(comic.id), user.boughtComics.toSet())
        assertEquals(1000 - comic.point, user.point)
    }
}
