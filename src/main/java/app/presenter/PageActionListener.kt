/*
 * Forwards a click on an ad page view to the holder's adapter: type PAGE_LINK calls
 * onAdButtonClicked with the ad id, and any other type calls onAdLinkButtonClicked with the id and
 * applicable.
 */
package app.presenter

import android.view.View
import app.viewer.model.AdItem
import app.viewer2.adapter.ViewerAdapter

class PageActionListener(
    val holder: AdPageHolder,
    val adItem: AdItem,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            AdPageHolder.PAGE_LINK -> {
                (holder.adapter as ViewerAdapter).onAdButtonClicked?.invoke(adItem.id)
            }

            else -> {
                (holder.adapter as ViewerAdapter).onAdLinkButtonClicked
                    ?.invoke(adItem.id, adItem.applicable)
            }
        }
    }
}
