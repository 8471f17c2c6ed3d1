/*
 * Mapping functions for VolumeListViewModel, with kind selecting the calculation. Kinds 0 to 2
 * take the selected comic ids and check or sum over episodeSource. Kind 3 turns a paid point total
 * into a point-back amount using the rate tiers in selectionMerged. Any other kind sets
 * pointbackLive and returns the matching message string.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import com.kodansha.kmanga.R
import app.comic.model.PointStatus
import java.text.NumberFormat
import kotlin.math.ceil

class PointCalculator(
    private val owner: VolumeListViewModel,
    private val kind: Int
) : Function<Any?, Any> {

    override fun apply(p: Any?): Any {
        return when (kind) {
            0 -> {
                val p = p as List<Int>
                val value = owner.episodeSource.value
                if (value != null) {
                    // True only if every episode id is in the selection; a null or empty episode
                    // list also yields true.
                    value.all { p.contains(it.comicId) }
                } else {
                    true
                }
            }
            1 -> {
                val p = p as List<Int>
                val value = owner.episodeSource.value
                var sum = 0
                if (value != null) {
                    for (element in value.filter { p.contains(it.comicId) }) {
                        // The discounted price replaces the regular point when present. For
                        // example, selected episodes at 50 and discounted 30 sum to 80.
                        sum += element.discountPoint ?: element.point
                    }
                }
                sum
            }
            2 -> {
                val p = p as List<Int>
                val value = owner.episodeSource.value
                var sum = 0
                if (value != null) {
                    for (element in value.filter { p.contains(it.comicId) }) {
                        // Episodes without a pointBack contribute 0.
                        sum += element.pointBack ?: 0
                    }
                }
                sum
            }
            3 -> {
                val p = p as Int?
                val point = p ?: 0
                var amount = 0
                val list = owner.selectionMerged.value
                // Only list[0]'s threshold gates the calculation; a point below it, or a null or
                // empty list, leaves the amount at 0.
                if (list != null && list.isNotEmpty() && point >= list[0].condPayPoint) {
                    val finalList = list.filter { it.condPayPoint <= point }
                    // The last entry whose threshold is met is used, so list order decides the
                    // tier.
                    val maxEntry = finalList.lastOrNull()
                    if (maxEntry != null) {
                        // The amount is rounded up: rate 5 on 1234 points gives 61.7, which
                        // becomes 62.
                        val amountFloat = (maxEntry.rate * point).toFloat() / 100
                        amount = ceil(amountFloat).toInt()
                    }
                }
                amount
            }
            else -> {
                val p = p as Int?
                val backPoint = p ?: 0
                val string: String
                val status = owner.pointbackLive
                // A positive back point sets POINT_BACK and formats the number with locale
                // grouping, e.g. 1200 as "1,200" in English locales.
                if (backPoint > 0) {
                    status.value = PointStatus.POINT_BACK
                    val line1 = owner.getContext().resources.getString(R.string.bulk_buy_point_back_reached)
                    string = String.format(line1, NumberFormat.getNumberInstance().format(backPoint))
                } else {
                    val unlockSize = owner.unlockLive.value ?: 0
                    val list = owner.selectionMerged.value
                    if (list != null && list.isNotEmpty()) {
                        val nextBackPoint = list[0].condPayPoint
                        // When pageNo has reached the first threshold, the message shows the
                        // threshold minus unlockSize, e.g. 500 - 320 = 180.
                        if (owner.pageNo >= nextBackPoint) {
                            status.value = PointStatus.NOT_REACHED
                            val line1 = owner.getContext().resources.getString(R.string.bulk_buy_point_back_unreached)
                            // This returns early, so NOT_EXIST below is not set.
                            return String.format(line1, NumberFormat.getNumberInstance().format(nextBackPoint - unlockSize))
                        }
                    }
                    // Reached when the list is null or empty, or pageNo is below the first
                    // threshold.
                    status.value = PointStatus.NOT_EXIST
                    string = owner.getContext().resources.getString(R.string.bulk_buy_no_comic_point_back)
                }
                string
            }
        }
    }
}
