/*
 * Derives point-back figures for the bulk-buy screen from the EvdaNor view model, one calculation
 * per mode. Mode 0 keeps the filtered episodes for which MageUtils.shouldShowBadge is true and
 * stores their point total in pendingCount. Modes 1 and 2 check whether an id list covers every
 * episode and sum the points of the listed ones. Mode 3 turns a spent total into points earned
 * back, and the remaining modes set selectedItemsSource and build the matching status message.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.comic.model.PointStatus
import app.mage.util.MageUtils
import app.purchase.ApiLookups
import com.kodansha.kmanga.R
import kotlin.math.ceil

class PointBackFunction(val owner: EvdaNorViewModel, val mode: Int) :
    Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        when (mode) {
            0 -> {
                val items = owner.getFilteredEpisodes()
                val unlockedItems = items.filter { episode ->
                    MageUtils.shouldShowBadge(episode)
                }
                var calc = 0
                unlockedItems.forEach { episode ->
                    calc += episode.point
                }
                owner.pendingCount = calc
                return unlockedItems
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val episodeIds = input as List<Int>
                // True when every episode's id is in the input list, and also when the episode
                // list is empty or has no value.
                owner.episodeList.value?.let {
                    return !it.any { episode -> episode.episodeId !in episodeIds }
                }
                return true
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val episodeIds = input as List<Int>
                // Episodes whose id is not in the list add nothing; with no episode list the
                // result is 0.
                val episodeList = owner.episodeList.value?.filter { it.episodeId in episodeIds }
                var usePoint = 0
                episodeList?.let {
                    it.forEach { episode ->

                        usePoint += episode.point
                    }
                }

                return usePoint
            }
            3 -> {

                // A null input counts as zero points spent.
                val usePoint = input as Int? ?: 0

                fun calculatePointGet(usePoint: Int): Int {

                    val evdaNorTargetList = owner.evdaNorTargets.value

                    // Nothing is earned when there are no targets or usePoint is below the first
                    // target's condPayPoint.
                    if (evdaNorTargetList != null && evdaNorTargetList.isNotEmpty() && usePoint >= evdaNorTargetList[0].condPayPoint) {

                        // The last target whose condition is met decides the rate.
                        val condition = evdaNorTargetList.lastOrNull {

                            usePoint >= it.condPayPoint
                        }
                        condition?.let {
                            // rate is applied as a percent and rounded up: 1050 points at rate 3
                            // give 3150 / 100 = 31.5, so 32.
                            val calc = usePoint * it.rate
                            return ceil(calc.toFloat() / 100).toInt()
                        }
                        return 0
                    } else {

                        return 0
                    }
                }
                return calculatePointGet(usePoint)
            }
            else -> {

                val point = input as Int? ?: 0

                // Positive points give the reached message; otherwise the NOT_REACHED text is
                // shown when pendingCount meets the first target's condition, and NOT_EXIST in
                // every other case.
                return when {
                    point > 0 -> {
                        owner.selectedItemsSource.value =
                            PointStatus.POINT_BACK
                        val message =
                            owner.getContext().resources.getString(
                                R.string.bulk_buy_point_back_reached
                            )
                        String.format(
                            message,
                            ApiLookups.formatNumber(point)
                        )
                    }
                    else -> {
                        val volumeCount = owner.purchasedVolumes.value ?: 0
                        val evdaNorTarget = owner.evdaNorTargets.value
                        if (evdaNorTarget != null && evdaNorTarget.isNotEmpty()) {
                            val condition = evdaNorTarget[0].condPayPoint
                            if (owner.pendingCount >= condition) {
                                owner.selectedItemsSource.value =
                                    PointStatus.NOT_REACHED
                                val message =
                                    owner.getContext().resources.getString(
                                        R.string.bulk_buy_point_back_unreached
                                    )
                                // The amount shown is the first condition minus purchasedVolumes
                                // (0 when unset), e.g. condition 500 with 2 volumes shows 498.
                                val unit = volumeCount
                                return String.format(
                                    message, ApiLookups.formatNumber(
                                        condition - unit
                                    )
                                )
                            }
                        }

                        owner.selectedItemsSource.value =
                            PointStatus.NOT_EXIST
                        owner.getContext().resources.getString(
                            R.string.bulk_buy_no_point_back
                        )
                    }
                }
            }
        }
    }
}
