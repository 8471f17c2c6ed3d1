/*
 * Serves two roles chosen by variant: variant 0 reads the reservation dialog data from the owning
 * fragment's arguments, and any other variant handles closing the dialog.
 * ComicReservationDialogFragment builds one with variant 0 to back reservationDataLazy and one
 * with variant 1 as closeHandler. The close path therefore reads its title and volume through the
 * same getReservationData call that the variant 0 instance supplies.
 */
package reservation.dialog

import android.os.Build
import app.enums.AnalyticsEvent
import app.errors.CommentStateException
import app.storage.BadgeTypeMapper
import app.util.BundleUtils
import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ComicReservationDataLambda(
    private val owner: ComicReservationDialogFragment,
    private val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val args = owner.arguments
                if (args != null) {
                    // Android 13 (TIRAMISU) and later read the data through BundleUtils; older
                    // releases use the deprecated getParcelable under the key below.
                    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleUtils.getComicReservationDialogData(args) as ComicReservationDialogData?
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<ComicReservationDialogData>("comic_reservation_dialog_data")
                    }
                    if (data != null) {
                        return data
                    }
                }
                // Both missing arguments and a missing parcel end here, so a fragment shown
                // without this entry fails on its first getReservationData call.
                throw IllegalArgumentException("購入予約ダイアログ表示に必要なデータがnullです。")
            }
        }
        // Only variants other than 0 reach this point. Caller index 0, 1 or 2 picks the matching
        // close event; any other index throws before anything is logged or closed.
        when (BadgeTypeMapper.toIndex(owner.getReservationData().callerScreen)) {
            0 -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CLOSE
            1 -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CLOSE
            2 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CLOSE
            else -> throw CommentStateException(0)
        }.let { event ->
            owner.logEvent(
                event,
                mapOf(
                    Pair(
                        "title",
                        owner.getReservationData().titleId
                    ),
                    Pair(
                        "volume",
                        owner.getReservationData().volume
                    )
                )
            )
        }
        // Closing comes after logging, so a throw from the index check leaves the dialog open.
        owner.closeDialog()
        return Unit
    }
}
