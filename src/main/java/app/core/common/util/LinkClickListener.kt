package app.core.common.util

import android.view.View
import app.analytics.AnalyticsTracker
import app.enums.AnalyticsEvent
import com.calvotor.mage2.app.MageApplication

/**
 * A block header's "see more" link: sends the event named by [eventCode] (when it is a known
 * one) with [params], then opens [target]. Without a target nothing happens.
 */
class LinkClickListener(
    private val target: String?,
    private val eventCode: String?,
    private val params: LinkedHashMap<String, Any>?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (target.isNullOrEmpty()) return
        AnalyticsEvent.values().firstOrNull { it.code == eventCode }?.let { AnalyticsTracker.track(it, params) }
        MageApplication.getInstance().eventTracker.handleUriString(view.context, target)
    }
}
