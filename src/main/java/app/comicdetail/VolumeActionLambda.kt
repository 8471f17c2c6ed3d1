/*
 * Handles the volume detail's actions that take no parameter, chosen by classId: reserve the
 * current volume, open it as a trial, or read the volume text or title id from db.arguments. Both
 * actions read the selected volume from titleStateLiveData, which CarouselCallbackLambda branch 4
 * sets, and do nothing when it is null.
 */
package app.comicdetail

import app.enums.AnalyticsEvent
import app.comic.model.PlanType
import app.purchase.ComicViewer
import reservation.dialog.reserveComic

class VolumeActionLambda(val db: VolumeDetailFragment, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val comic = db.viewModel.titleStateLiveData.value
            comic?.let { comicData ->
                val event = when (comicData.badge) {
                    4 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_CLICK_RES
                    5 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CANCEL
                    else -> null
                }

                event?.let {
                    db.trackEvent(
                        it,
                        mapOf(
                            "title" to db.volumeNumber,
                            "volume" to db.volumeText,
                        )
                    )
                }
                val host = db.dialogHost()
                // The reservation runs only when both a dialog host and a reservationPoint exist.
                if (host != null) comicData.reservationPoint?.let { point ->
                    reserveComic(
                        host,
                        comicData.comicId,
                        point.toInt(),
                        comicData.volume,
                        3
                    )
                }
            }
            Unit
        }

        1 -> {
            val comic = db.viewModel.titleStateLiveData.value
            // Storing the comicId lets CarouselCallbackLambda's branch 2 recenter the carousel on
            // it, as a full launch does.
            comic?.let { comicData ->
                db.arguments?.putInt("open_comic_id", comicData.comicId)
                db.trackEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_TR,
                    mapOf(
                        "title" to db.volumeNumber,
                        "volume" to comicData.volume,
                    )
                )
                ComicViewer.openComicWithViewType(
                    comicData.comicId,
                    comicViewType = PlanType.TRIAL,
                )
            }
            Unit
        }

        // The title id falls back to -1 only when arguments is null; a missing key yields Bundle's
        // default of 0.
        2 -> db.arguments?.getString("open_comic_volume").orEmpty()
        else -> db.arguments?.getInt("title_id") ?: -1
    }
}
