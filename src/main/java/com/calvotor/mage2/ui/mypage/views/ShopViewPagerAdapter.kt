/*
 * Supplies one ShopPageFragment per asset type to a view pager, passing the type code and a flag
 * set on every page after the first.
 */
package com.calvotor.mage2.ui.mypage.views

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calvotor.mage2.ui.mypage.fragments.ShopPageFragment

import app.core.data.common.entity.AssetType

/**
 * Only the visible page reaches the resumed state.
 */
class ShopViewPagerAdapter(fm: FragmentManager, private val assetList: List<AssetType>) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return assetList.size
    }

    override fun getItem(position: Int): Fragment {
        val assetType = assetList[position]
        val isNextPriority = position != 0

        val bundle = Bundle().apply {
            putInt("asset_type", assetType.code)
            putBoolean("is_next_priority", isNextPriority)
        }

        // Values go in the arguments bundle so a fragment recreated by the framework still has
        // them.
        return ShopPageFragment().apply {
            arguments = bundle
        }
    }
}
