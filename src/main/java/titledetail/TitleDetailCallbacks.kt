/*
 * Serves as most click callbacks and the title observer of TitleDetailFragment, with kind choosing
 * the branch: open volume detail, open the viewer, reserve, change the sort order and reload, open
 * a trial read, or set the screen title. Each branch casts its argument to the type it expects, so
 * passing the wrong type for a kind throws ClassCastException. Every branch returns Unit, and
 * branches that need the navigator or a context do nothing when it is null.
 */
package titledetail

import android.os.Bundle
import app.enums.AnalyticsEvent
import app.comic.model.PlanType
import com.calvotor.mage2.generated.model.ComicDetail
import app.comicdetail.VolumeDetailFragment
import app.purchase.ComicViewer
import reservation.dialog.reserveComic
import app.evdanor.model.EvdaNorOptions as BulkBuyOptions

// kind selects which of the fragment's callbacks this instance acts as
internal class TitleDetailCallbacks(
    private val fragment: TitleDetailFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val fragment = this.fragment
        when (kind) {
        0 -> {
                val titleId = fragment.titleId
                val comicId = (it as ComicDetail).comicId
                val volume = it.volume
                // Nothing is pushed when getNavigator returns null. The new VolumeDetailFragment
                // receives the title id, comic id and volume under these keys.
                fragment.getNavigator()?.apply {
                    val args = Bundle().apply {
                        putInt("title_id", titleId)
                        putInt("open_comic_id", comicId)
                        putString("open_comic_volume", volume)
                    }
                    val fragment = VolumeDetailFragment().apply { arguments = args }
                    pushFragment(fragment)
                }
            }
        1 -> {
                val comic = it as ComicDetail
                // Badges 2, 3 and 1 log the free, bought and buy events. Any other badge logs
                // nothing, but the viewer still opens.
                when (comic.badge) {
                    2 -> fragment.logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL_FREE, mapOf(Pair("title", fragment.titleId), Pair("volume", comic.volume)))
                    3 -> fragment.logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BOUGHT, mapOf(Pair("title", fragment.titleId), Pair("volume", comic.volume)))
                    1 -> fragment.logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BUY, mapOf(Pair("title", fragment.titleId), Pair("volume", comic.volume)))
                }
                ComicViewer.openComicWithViewType(comic.comicId)
            }
        2 -> {
                it as ComicDetail
                val reservationPoint = it.reservationPoint
                // A comic without a reservation point is neither logged nor reserved.
                if (reservationPoint == null) return Unit
                val event = when (it.badge) {
                    4 -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_CLICK_RES
                    5 -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CANCEL
                    else -> null
                }
                if (event != null) {
                    fragment.logEvent(event, mapOf(Pair("title", it.titleId), Pair("volume", it.volume)))
                }
                // The reservation point is converted to Int before it is passed on. With no
                // navigator, the event is still logged but no reservation starts.
                fragment.getNavigator()?.let { host -> reserveComic(host, it.comicId, reservationPoint.toInt(), it.volume, 2) }
            }
        3 -> {
                val evdaNorOption = it as BulkBuyOptions
                // This runs only while the fragment has a context. postValue delivers the new sort
                // option to observers later on the main thread, while the episode reload starts
                // right away with the same option.
                fragment.context?.let { context ->
                    val titleId = fragment.titleId
                    with(fragment.viewModel) {
                        ticketPriceLiveData.postValue(evdaNorOption)
                        titleRepository.loadEpisodesSorted(titleId, evdaNorOption, context)
                    }
                }
            }
        4 -> {
                it as ComicDetail
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL_TRY, mapOf(Pair("title", fragment.titleId), Pair("volume", it.volume)))
                ComicViewer.openComicWithViewType(it.comicId, comicViewType = PlanType.TRIAL)
            }
            else -> fragment.getNavigator()?.setTitle(it as String)
        }
        return Unit
    }
}
