/*
 * Runs one point-shop action chosen by the actionId fixed at construction. Ids 0 and 1 read the
 * fragment's arguments and return the value. Id 2 reloads the shop, ids 3 to 5 push a
 * WebViewFragment, and any other id logs an event and opens the offer wall. Every id from 2 on
 * returns Unit.
 */
package app.settings

import android.os.Bundle
import app.comic.model.SaleFilter
import app.enums.AnalyticsEvent
import app.purchase.TapjoyOfferWallHelper
import app.webview.WebViewFragment
import com.calvotor.mage2.app.MageApplication

class ShopActionLambda(
    private val fragment: PointShopFragment,
    private val actionId: Int
) : () -> Any {
    override fun invoke(): Any {
        val fragment = fragment
        when (actionId) {
            // A missing asset_type falls back to 1 before it is mapped to its SaleFilter entry.
            0 -> return com.facebook.appevents.EnumUtils.fromValue(
                fragment.arguments?.getInt("asset_type") ?: 1,
                SaleFilter.values()
            ) as SaleFilter

            // Missing arguments or a missing key give false.
            1 -> return fragment.arguments?.getBoolean("is_next_priority") ?: false

            // Reloads with the filter currently held in saleFilter; the cast throws if that value
            // is null.
            2 -> fragment.viewModel.loadAssets(fragment.saleFilter.value as SaleFilter)

            // Ids 3 and 5 open fixed static pages and id 4 opens the terms of service URL. Each
            // one does nothing when navigator() is null.
            3 -> {
                val k = fragment.navigator
                if (k != null) {
                    val bundle = Bundle().apply {
                        putString("url", "https://cdn.comics.example/static/etc/transaction.html")
                        // All three pages keep both header and footer visible.
                        putBoolean("footerInvisible", false)
                        putBoolean("headerInvisible", false)
                    }
                    k.pushFragment(WebViewFragment().apply { arguments = bundle })
                }
            }

            4 -> {
                val k2 = fragment.navigator
                if (k2 != null) {
                    // The terms URL is read at click time, not when this action is constructed.
                    val url = MageApplication.mageApplication.appContainer.contentViewModel.getTermsOfServiceUrl()
                    val bundle2 = Bundle().apply {
                        putString("url", url)
                        putBoolean("footerInvisible", false)
                        putBoolean("headerInvisible", false)
                    }
                    k2.pushFragment(WebViewFragment().apply { arguments = bundle2 })
                }
            }

            5 -> {
                val k3 = fragment.navigator
                if (k3 != null) {
                    val bundle3 = Bundle().apply {
                        putString("url", "https://cdn.comics.example/static/etc/transaction_j.html")
                        putBoolean("footerInvisible", false)
                        putBoolean("headerInvisible", false)
                    }
                    k3.pushFragment(WebViewFragment().apply { arguments = bundle3 })
                }
            }

            else -> {
                // The click is logged before the offer wall is requested.
                fragment.logEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_NOAH, null)
                TapjoyOfferWallHelper.requestOfferWall(fragment.requireActivity())
            }
        }
        // Every action from id 2 on ends here with Unit.
        return Unit
    }
}
