package app.util

import android.os.Bundle
import app.purchase.ApiErrorCode
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/** Arguments of one string value under [key]. */
fun createArgs(key: String, value: String?): Bundle = BundleUtils.bundleOf(key, value)

/** Typed reads of dialog arguments (API 33 and later) and one-value argument bundles. */
object BundleUtils {

    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** The suspension reason that ServiceSuspendDialogFragment is shown for. */
    fun getSuspendType(bundle: Bundle): ApiErrorCode? =
        bundle.getSerializable("key_type", ApiErrorCode::class.java)

    fun getComicReservationDialogData(bundle: Bundle): ComicReservationDialogData? =
        bundle.getParcelable("comic_reservation_dialog_data", ComicReservationDialogData::class.java)
}
