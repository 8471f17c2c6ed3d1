package app.settings

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks2.ShopPagerAdapter
import app.comic.model.CampaignType
import app.comic.model.SaleFilter
import app.viewer3.ViewerBinding2
import app.viewer3.observeValue
import com.calvotor.mage2.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.text.NumberFormat

/**
 * The shop screen's observers, chosen by kind: 0 shows the mini game's video ad dialog image,
 * 1 lays out the pages for the shop list's (sale type, point asset type) codes, 2 shows the owned
 * points and 3 closes the screen.
 */
class ShopFragmentObserver(
    private val fragment: ShopFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val imageUrl = value as String? ?: return
                fragment.miniGameController().dialogImageUrl.value = imageUrl
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val types = value as Pair<Int, Int>? ?: return
                val binding = fragment.binding ?: return
                val tabLayout = binding.store as TabLayout
                val viewPager = binding.extra as ViewPager2
                val saleType = com.facebook.appevents.EnumUtils.fromValue(types.first, CampaignType.values())
                val assetType = com.facebook.appevents.EnumUtils.fromValue(types.second, SaleFilter.values())
                if (saleType == CampaignType.NORMAL && assetType == SaleFilter.NORMAL) {
                    // A normal sale shows two tabs: the special offer first, then the asset type
                    // that the server puts next.
                    tabLayout.visibility = View.VISIBLE
                    fragment.viewModel.assetTypeLiveData.observeValue(fragment.viewLifecycleOwner) { next ->
                        val nextType = com.facebook.appevents.EnumUtils.fromValue(next as Int?, SaleFilter.values())
                        if (nextType != null) {
                            viewPager.adapter = ShopPagerAdapter(
                                fragment.requireActivity(),
                                listOf(SaleFilter.SPECIAL_OFFER, nextType)
                            )
                            // The tabs name the pages (as CallbackAdapter's labels do).
                            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                                tab.text = fragment.getString(if (position == 0) R.string.shop_tab_special_offer else R.string.shop_tab_normal)
                            }.attach()
                        }
                    }
                } else if (assetType != null) {
                    // Any other sale is one page, so the tabs stay hidden.
                    tabLayout.visibility = View.GONE
                    viewPager.adapter = ShopPagerAdapter(fragment.requireActivity(), listOf(assetType))
                }
            }
            2 -> {
                val point = (value as Number?)?.toInt() ?: return
                val ownPoint = fragment.binding?.helper as ViewerBinding2? ?: return
                // Grouped by the default locale, e.g. 12345 is "12,345" in an English locale.
                (ownPoint.extra as TextView).text = String.format(
                    fragment.resources.getString(R.string.common_point_value),
                    NumberFormat.getNumberInstance().format(point)
                )
            }
            else -> {
                if (value == true) {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
        }
    }
}
