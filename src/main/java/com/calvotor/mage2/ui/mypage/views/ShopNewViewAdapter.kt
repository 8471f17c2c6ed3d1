/*
 * Adds nothing to ShopCampaignViewAdapter, so it builds the same rows, campaign banner included.
 */
package com.calvotor.mage2.ui.mypage.views

import androidx.fragment.app.Fragment

import com.calvotor.mage2.viewmodels.ShopPageViewModel

class ShopNewViewAdapter(
    fragment: Fragment,
    viewModel: ShopPageViewModel
) : ShopCampaignViewAdapter(
    fragment,
    viewModel
)
