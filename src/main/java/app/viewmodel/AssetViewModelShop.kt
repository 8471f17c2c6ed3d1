package app.viewmodel

import androidx.lifecycle.LiveData
import com.calvotor.mage2.generated.model.PointAsset

/*
 * The shop screen reads AssetViewModel's LiveData under the names of what they hold. Each maps
 * onto the view model's field that computes it from the shop list response (or, for the own
 * points, from the account's terms result).
 */

/** The point assets on sale (the response's point_asset_list). */
@Suppress("UNCHECKED_CAST")
val AssetViewModel.pointAssets: LiveData<List<PointAsset>>
    get() = favoriteAssets as LiveData<List<PointAsset>>

/** The same point asset list, as the point shop page observes it. */
val AssetViewModel.assetsLiveData: LiveData<List<PointAsset>>
    get() = pointAssets

/** The sale type and the point asset type of the shop list, as codes (first, second). */
@Suppress("UNCHECKED_CAST")
val AssetViewModel.selectionLiveData: LiveData<Pair<Int, Int>>
    get() = historyAssets as LiveData<Pair<Int, Int>>

/** The points the user owns, paid and free together. */
@Suppress("UNCHECKED_CAST")
val AssetViewModel.scrollLiveData: LiveData<Int>
    get() = termsAssets as LiveData<Int>
