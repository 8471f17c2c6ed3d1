package mage.core.app.ui.magazine.subscription

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.calvotor.mage2.ui.magazine.fragments.MagazineSubscriptionFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineSubscriptionStatusFragment

/**
 * The subscription page's purchase result: message 2, a subscription that the server confirmed,
 * opens the category's subscription status screen.
 */
class PurchaseResultFunc(private val fragment: MagazineSubscriptionFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 2) return false
        fragment.activityInteraction?.addFragment(MagazineSubscriptionStatusFragment().apply {
            arguments = Bundle().apply { putInt("magazine_category_id", fragment.magazineCategoryId) }
        })
        return true
    }
}
