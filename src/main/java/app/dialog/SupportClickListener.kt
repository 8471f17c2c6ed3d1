/*
 * Handles clicks either for the incompatible OS notice or for a link with analytics data, chosen
 * by the type of the stored target. For the notice, it fills the support form URL's query
 * parameters with the two stored values and opens it. Otherwise the first value is a URL and the
 * second an analytics code: a matching event is tracked with the target map as data, and the URL
 * is opened.
 */
package app.dialog

import android.app.Activity
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.enums.AnalyticsEvent
import app.imageload.DateUtility
import com.calvotor.mage2.app.MageApplication

/**
 * Public constructors fix the meaning of the two values for each target type; the private one
 * stores the target as Any for the when below.
 */
class SupportClickListener private constructor(private val target: Any, private val firstValue: String?, private val secondValue: String?) : android.view.View.OnClickListener {

    constructor(target: IncompatibleOsNoticeDialog, firstValue: String, secondValue: String)
            : this(target as Any, firstValue, secondValue)

    /**
     * Parameter order differs from the notice constructor: both values come first and may be null.
     */
    constructor(firstValue: String?, secondValue: String?, target: LinkedHashMap<*, *>)
            : this(target as Any, firstValue, secondValue)

    override fun onClick(view: android.view.View) {
        // target is either the notice dialog or the analytics dimensions of the tapped link
        when (target) {
            is IncompatibleOsNoticeDialog -> {
                val application = MageApplication.getInstance()
                // Requires the dialog's binding to still be set, meaning its view has not been
                // destroyed.
                val context = target.binding!!.root.context
                // secondValue is non-null here because the notice constructor only accepts a
                // non-null String.
                val uri = Uri.parse(DateUtility.replaceQueryParameter("#https://support.app.example/form", firstValue, secondValue!!))
                application.eventTracker.openUri(context, uri)
            }
            else -> {
                if (firstValue != null) {
                    val analyticsCd = secondValue
                    val uid = firstValue
                    if (analyticsCd != null) {
                        // An unmatched code yields null, so nothing is tracked.
                        val event = AnalyticsEvent.values().firstOrNull { it.code == analyticsCd }
                        if (event != null && view.context is Activity) {
                            AnalyticsTracker.trackEvent(event, target as LinkedHashMap<*, *>)
                        }
                    }
                    // The URL opens whenever firstValue is non-null, even if no event matched or
                    // the context is not an Activity.
                    MageApplication.getInstance().eventTracker.openUrl(view.context, uid)
                }
            }
        }
    }
}
