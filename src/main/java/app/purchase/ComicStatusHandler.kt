/*
 * Handles a comic status result. A failed load with shouldRetry re-requests the comic detail on
 * error 3107; otherwise the badge decides whether the detail is published directly or a purchase
 * confirmation is queued and emitted.
 */
package app.purchase

import com.facebook.appevents.EnumUtils
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicStatusResponse
import app.comic.model.PlanType
import app.state.LoadState
import app.state.Resource

class ComicStatusHandler(private val category: TransitionSource, private val comicDetail: ComicDetail, private val planType: PlanType, private val episodeId: Int?, private val shouldRetry: Boolean, private val openInViewer: Boolean) : (Resource<*>) -> Unit {
    override fun invoke(res: Resource<*>) {
        val response = res.status
        if (response == LoadState.FAILURE && shouldRetry) {
            // Error code 3107 starts the request over.
            if (EnumUtils.apiErrorCodeOf(res.message).code == 3107) {
                ComicViewer.openComicDetail(category, comicDetail, planType, episodeId, openInViewer, false)
            }
        } else {
            // Successful results, and failures when shouldRetry is false, reach this branch; a
            // null body ends the handler with no effect.
            val badge = res.data as ComicStatusResponse? ?: return
            val badge2 = badge.badge
            // Badge 2 or 3 skips confirmation and publishes with the episode id; a null or any
            // other badge, e.g. 1, goes to the confirm path.
            if ((badge2 == null || badge2.toInt() != 2) && (badge2 == null || badge2.toInt() != 3)) {
                if (planType == PlanType.TRIAL) {
                    ComicViewer.publishComicDetail(comicDetail, null, false, openInViewer, category, planType)
                    return
                }
                val discountPoint = badge.discountPoint
                // Missing numbers default to 0 and a missing campaign text to an empty string, so
                // the argument gets no nulls for these.
                val i2 = discountPoint?.toInt() ?: 0
                val pointBack = badge.pointBack
                val i3 = pointBack?.toInt() ?: 0
                var campaignText = badge.campaignText
                if (campaignText == null) {
                    campaignText = ""
                }
                val viewingDirection = badge.viewingDirection
                val i4 = viewingDirection?.toInt() ?: 0
                val k2 = ComicConfirmArgument(System.currentTimeMillis(), badge.comicId, badge.comicName, badge.authorText, badge.coverImageUrl, badge.accountPoint, badge.point, i2, i3, campaignText, i4, openInViewer)
                // The argument is added to the store list first and then emitted through the
                // confirm event.
                PurchaseStateStore.favoriteItems.add(k2)
                ComicViewer.comicConfirmEvent.value = k2
                return
            }
            ComicViewer.publishComicDetail(comicDetail, episodeId, false, openInViewer, category, planType)
        }
    }
}
