/*
 * Picks the layouts for the shop's new tab, using the same mapping as the campaign tab, while
 * ShopCampaignViewAdapter places and binds the rows.
 */
package com.calvotor.mage2.ui.mypage.views

import androidx.fragment.app.Fragment

import com.kodansha.kmanga.R
import com.calvotor.mage2.viewmodels.ShopPageViewModel

class ShopTabNewViewAdapter(fragment: Fragment, viewModel: ShopPageViewModel) : ShopCampaignViewAdapter(fragment, viewModel) {
    override fun getLayoutIdByViewType(viewType: ViewType) = when (viewType) {
        ViewType.NONE -> null
        ViewType.GUIDANCE -> R.layout.shop_tab_bonus_guidance
        ViewType.BONUS_EPISODES -> R.layout.shop_bonus_episode
        ViewType.CAMPAIGN_BANNER -> R.layout.shop_campaign_banner
        ViewType.POINT_ASSET -> R.layout.shop_point_asset_list_item
        ViewType.ACT_ON_SETTLEMENT -> R.layout.shop_act_on_settlement
    }
}
