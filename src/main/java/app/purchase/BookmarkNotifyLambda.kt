/*
 * Turns a loaded comic detail list or episode into a notice kind and posts it, with the bookmark's
 * ids and page, to the shared viewing LiveData. Kind 0 expects a ComicDetailListResponse and sends
 * only the comic id; any other kind expects an Episode and sends the episode and magazine ids.
 */
package app.purchase

import app.purchase.ViewingStateRepository.viewingLiveData
import java.util.Date
import app.imageload.DateUtility
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Episode

class BookmarkNotifyLambda(private val kind: Int, private val status: BookmarkStatus) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if p1 is another type.
                val detailResponse = p1 as ComicDetailListResponse
                val detailList = detailResponse.comicList
                if (detailList != null) {
                    // A null or empty list posts nothing.
                    val firstDetail = detailList.firstOrNull()
                    if (firstDetail != null) {
                        val notifyType = when (firstDetail.badge) {
                            // Badge 2 or 3 gives OTHER (4); any other badge gives FAILED (3).
                            2, 3 -> 4
                            else -> 3
                        }
                        viewingLiveData.postValue(BookmarkNotify(notifyType, null, null, status.comicId, status.page))
                    }
                }
            }
            else -> {
                val episode = p1 as Episode
                val notifyType: Int = when (episode.badge) {
                    2, 3 -> 4
                    // Badge 4 gives RENTAL.
                    4 -> 1
                    1 -> {
                        // For badge 1 the saved expiry is compared with now: a past time gives
                        // RENTAL_EXPIRED (2), while a null parse result or a future time gives
                        // FAILED (3).
                        val expiredAt = DateUtility.parseDate(status.expired)
                        if (expiredAt == null) {
                            3
                        } else if (expiredAt < Date()) {
                            2
                        } else {
                            3
                        }
                    }
                    else -> {
                        3
                    }
                }
                // postValue may be called from any thread; observers get the value later on the
                // main thread, and only the latest one if several are posted first.
                viewingLiveData.postValue(BookmarkNotify(notifyType, status.episodeId, status.magazineId, null, status.page))
            }
        }
    }
}
