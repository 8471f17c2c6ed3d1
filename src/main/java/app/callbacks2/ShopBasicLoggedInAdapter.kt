package app.callbacks2

import androidx.fragment.app.Fragment
import app.viewmodel.AssetViewModel
import com.calvotor.mage2.R

/** The normal shop list shown on a tab of the next priority sale: its guidance row is the tab's. */
class ShopBasicLoggedInAdapter(fragment: Fragment, viewModel: AssetViewModel) : ShopBasicAdapter(fragment, viewModel) {
    override fun getLayoutResId(viewType: ShopViewType): Int? =
        if (viewType == ShopViewType.BONUS_GUIDANCE) R.layout.shop_tab_bonus_guidance else super.getLayoutResId(viewType)
}
