/*
 * Builds one PointShopFragment page per SaleFilter, passing the filter's code as asset_type, with
 * pages owned by the activity's fragment manager and lifecycle.
 */
package app.callbacks2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.settings.PointShopFragment
import app.comic.model.SaleFilter

class ShopPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val assetTypes: List<SaleFilter>
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {

    override fun getItemCount() = assetTypes.size

    override fun createFragment(position: Int): Fragment {
        val assetType = assetTypes[position].code
        // The first page gets is_next_priority false; every later page gets true.
        val isNextPriority = position != 0
        return PointShopFragment().apply {
            arguments = Bundle().apply {
                putInt("asset_type", assetType)
                putBoolean("is_next_priority", isNextPriority)
            }
        }
    }
}
