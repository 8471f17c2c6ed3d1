package app.jobs

import androidx.core.os.bundleOf
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ComicViewer
import app.purchase.ComicViewerLaunchArgument
import app.purchase.PurchaseStateStore
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
        ComicViewer.comicConfirmEvent.value = null
        PurchaseStateStore.favoriteLiveData.value = null
    }

    @Test
    fun thePurchaseDialogsPointsAnswerBuysTheVolume() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-buy-comic"))
        user.loginBonusDays += LocalDate.now()
        user.freePoint = 1000
        val comic = server.state.catalogue.titles[0].comics[1] // out already, 500 points
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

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
