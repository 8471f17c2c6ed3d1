package app.jobs

import androidx.core.os.bundleOf
import app.purchase.ComicViewer
import app.purchase.ComicViewerLaunchArgument
import app.purchase.PurchaseStateStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J18, buying a comic volume with points: a volume opened from the title screen
 * (ComicViewer.openComicWithViewType, ComicDetailCallback, ComicStatusHandler) that is not bought
 * queues MainActivity's purchase dialog (ComicPurchaseDialogFragment); its points answer
 * (MainActivityResultListener 3, ComicPaidRequest, ViewerActionHandler 3) buys it and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BuyComicVolumeTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePurchaseDialogsPointsAnswerBuysTheVolume() {
        val (main, user) = server.startMain("uuid-buy-comic")
        user.freePoint = 1000
        val comic = server.state.catalogue.titles[0].comics[1] // out already, 500 points

        ComicViewer.openComicWithViewType(comic.id)
        val dialog = runUntilFound { main.dialogQueue.queue.firstOrNull { it.requestKey == "request_key_buy_comic_dialog" } }
        assertEquals(comic.id, dialog.arguments!!.getInt("comic_id"))
        assertEquals(comic.point, dialog.arguments!!.getInt("comic_point"))

        main.supportFragmentManager.setFragmentResult(dialog.requestKey!!,
            bundleOf("confirm_id" to dialog.arguments!!.getLong("confirm_id"), "fragment_result_code" to 1))
        val opened = runUntilFound { PurchaseStateStore.favoriteLiveData.value as ComicViewerLaunchArgument? }
        assertEquals(comic.id, opened.comicId)
        assertEquals(setOf(comic.id), user.boughtComics.toSet())
        assertEquals(1000 - comic.point, user.point)
    }
}
