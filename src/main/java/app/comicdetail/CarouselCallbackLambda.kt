/*
 * Handles the comic detail carousel's callbacks, with classId choosing the branch: launch the
 * selected volume, build the carousel RecyclerView, restore its scroll position, set the dialog
 * title, switch the selected volume, or open an image viewer. Branch 0 stores the launched comicId
 * under "open_comic_id" in db.arguments, and branch 2 reads that key back to scroll to that comic.
 * Branch 1 connects branch 4 to the layout manager and branch 5 to the adapter's item clicks. Each
 * branch casts param to a different type.
 */
package app.comicdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.enums.AnalyticsEvent
import app.comic.model.PurchaseState
import app.purchase.ComicViewer
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.ui.comicdetail.ComicDetailCarouselLayoutManager
import app.navigation.ComicDetailCarouselAdapter
import kotlin.math.max

class CarouselCallbackLambda(
    val db: VolumeDetailFragment,
    val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Every classId outside 0 to 4, including the 5 used for item clicks, falls to the else branch
     * and expects a String.
     */
    override fun invoke(param: Any?): Any? = when (classId) {
        0 -> {
            val badge = param as PurchaseState
            val comic = db.viewModel.titleStateLiveData.value
            // When the current title state is null, this branch neither tracks nor opens anything.
            comic?.let { comicData ->
                val comicId = comicData.comicId
                // Saving the id lets a later branch 2 call center the carousel on this comic.
                db.arguments?.putInt("open_comic_id", comicId)

                val volume = comicData.volume
                // Events are sent only for FREE, PURCHASED and NOT_PURCHASED, but the comic is opened for
                // every badge.
                when (badge) {
                    PurchaseState.FREE -> db.trackEvent(
                        AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_FR,
                        mapOf(
                            "title" to db.volumeNumber,
                            "volume" to volume,
                        )
                    )

                    PurchaseState.PURCHASED -> db.trackEvent(
                        AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_BO,
                        mapOf(
                            "title" to db.volumeNumber,
                            "volume" to volume,
                        )
                    )

                    PurchaseState.NOT_PURCHASED -> db.trackEvent(
                        AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_BU,
                        mapOf(
                            "title" to db.volumeNumber,
                            "volume" to volume,
                        )
                    )

                    else -> {}
                }

                ComicViewer.openComicWithViewType(comicData.comicId)
            }
            Unit
        }

        1 -> {
            val context = param as Context
            LayoutInflater.from(context)
                .inflate(R.layout.comic_detail_recycler_view, null, false)

            RecyclerView(context).apply {
                // 1 shl 2 evaluates to 4, so the layout manager reports the selected index to
                // branch 4.
                layoutManager = ComicDetailCarouselLayoutManager(
                    callback = CarouselCallbackLambda(db, 1 shl 2),
                )

                LinearSnapHelper().attachToRecyclerView(this)
                adapter = ComicDetailCarouselAdapter(
                    db.viewModel,
                    db.viewLifecycleOwner,
                ).apply {
                    onItemClick = CarouselCallbackLambda(db, 5)
                }

                this.addItemDecoration(CenteringItemDecoration(this, db))
            }
        }

        2 -> {
            val recView = param as RecyclerView
            // Example: with comicIds [10, 20, 30] and open_comic_id 20 the index is 1. An id that
            // is not found (-1) or a null list yields 0. Missing arguments give focusId 0.
            val initialIdx = run {
                val index = db.viewModel.hasBadgeLiveData.value?.indexOfFirst {
                    val comicId = it.comicId
                    val focusId = db.arguments?.getInt("open_comic_id") ?: 0
                    comicId == focusId
                } ?: 0
                if (index < 0) 0 else index
            }

            recView.scrollToPosition(max(initialIdx, 0))
            // The jump places the list at once, and the posted smooth scroll runs later on the
            // view's message queue, so the snap helper gets a scroll to settle.
            recView.post {
                recView.smoothScrollToPosition(max(initialIdx, 0))
            }
            Unit
        }

        3 -> {
            val episodeData = param as ComicDetail?
            db.dialogHost()?.setTitle(episodeData?.comicName ?: "")
            Unit
        }

        // Clearing isBadgeColumnLayout lets the badge texts of the newly selected volume decide
        // again whether they wrap.
        4 -> {
            (param as Number).toInt().let { selectedIndex ->
                db.viewModel.isBadgeColumnLayout.value = false
                // The carousel's current volume (its covers and LoadResultLambda read it).
                db.viewModel.modeLiveData.value = selectedIndex
                // An index outside the list stores null, and then branch 0 and VolumeActionLambda
                // do nothing until a valid index arrives.
                db.viewModel.titleStateLiveData.value =
                    db.viewModel.hasBadgeLiveData.value?.getOrNull(selectedIndex)
            }
        }

        else -> {
            (param as String).let { url ->
                Bundle().apply {
                    putString("url_string", url)
                }.let { bundle ->
                    ImageViewerFragment().apply {
                        arguments = bundle
                    }.let { fragment ->
                        db.dialogHost()?.showDialog(fragment)
                    }
                }
            }
            Unit
        }
    }
}
