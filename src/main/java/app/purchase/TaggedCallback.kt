/*
 * Serves as three kinds of callback, and self and p change meaning with the role. apply tells
 * whether any reservations pass the filter on the purchase tab. onComplete launches the review
 * flow once its task succeeds. onConsentFormLoadSuccess shows the loaded form over self and runs p
 * when it is dismissed.
 */
package app.purchase

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlin.jvm.internal.Lambda
import app.prefs2.PrefsManager as AppPrefs
import app.viewmodel.BookshelfTab
import shelf.ShelfTabModel

// Shared callback implementation; [kind] selects which body runs.
class TaggedCallback(@JvmField val kind:Int, @JvmField val self:Any?, @JvmField val p:Any?):UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    OnCompleteListener<Any?>,
    Function<Any?,Any?> {
    private operator fun component1(): Any? = self
    private operator fun component2(): Any? = p
    /**
     * Uses kind 0 and stores the activity as self and the callback as p, which is the pair
     * onConsentFormLoadSuccess expects; a callback that is not a Lambda fails the cast.
     */
    constructor(applovinAdapter:FragmentActivity?,callback:Function0<*>?) : this(0,applovinAdapter,callback as Lambda<*>?)
    override fun apply(input:Any?): Any? {
        val(self, p) = this

        when (kind) {
            else -> {
                val reservations = input as List<*>
                self as BookshelfTab
                p as ShelfTabModel
                var hasReservations = false
                // Any other tab returns false without reading the prefs; on the purchase tab the
                // result is true only if the filter keeps at least one reservation.
                if (self == BookshelfTab.PURCHASE_BOOKS_TAB) {
                    val checkedAt = AppPrefs.reservationsCheckedAt
                    if (!p.reservationFilter.filter(checkedAt, reservations).isEmpty()) {
                        hasReservations = true
                    }
                }
                return hasReservations
            }
        }
    }

    override
    fun onComplete(task:Task<Any?>) {
        val(self, p) = this
        when (kind) {
            1 ->{
                self as ReviewManager
                p as MainActivity
                // A failed request is dropped without notice, and only kind 1 acts here.
                if (task.isSuccessful) {
                    self.launchReviewFlow(p, task.result as ReviewInfo)
                }
            }
        }
    }

    override
    fun onConsentFormLoadSuccess(form:ConsentForm) {
        val(self, p) = this
        form.show(self as FragmentActivity, ConsentDismissListener(p as Function0<*>))
    }

}
