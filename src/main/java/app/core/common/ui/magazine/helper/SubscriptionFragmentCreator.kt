package app.core.common.ui.magazine.helper

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.common.data.enums.SubscriptionStatus
import com.calvotor.mage2.ui.magazine.fragments.MagazineSubscriptionFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineSubscriptionStatusFragment

/**
 * The subscription screen of a magazine category: its status screen when the user subscribes,
 * else its subscription page (both read magazine_category_id).
 */
class SubscriptionFragmentCreator {
    @Suppress("UNUSED_PARAMETER")
    fun createFragment(magazineCategoryId: Int, status: SubscriptionStatus?, productId: String): Fragment {
        val fragment = if (status == SubscriptionStatus.SUBSCRIBED) MagazineSubscriptionStatusFragment() else MagazineSubscriptionFragment()
        fragment.arguments = Bundle().apply { putInt("magazine_category_id", magazineCategoryId) }
        return fragment
    }
}
