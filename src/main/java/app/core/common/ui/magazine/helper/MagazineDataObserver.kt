package app.core.common.ui.magazine.helper

import androidx.lifecycle.Observer
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment

/**
 * The magazine shelf's latest issues with their subscriptions, once loaded: kept in the view model
 * and shown in the carousel of [categories], as the shelf shows the data that it already holds.
 */
class MagazineDataObserver(
    private val fragment: MagazineFragment,
    private val categories: List<MagazineCategory>,
) : Observer<List<Pair<Magazine, GetSubscriptionInfoResponse>>?> {
    override fun onChanged(value: List<Pair<Magazine, GetSubscriptionInfoResponse>>?) {
        if (value == null || fragment.view == null) return
        fragment.viewModel.magazineDataList = value
        fragment.endlessStartPos = fragment.calcEndlessStartPos(value)
        fragment.settingView(categories, value)
    }
}
