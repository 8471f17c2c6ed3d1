package app.viewmodel

import androidx.arch.core.util.Function
import app.mage.util.MageUtils
import com.calvotor.mage2.generated.model.Episode

/**
 * The episode bulk-buy model's derived values; [kind] selects which. 0: the buyable episodes of
 * the volume groups, in group order. 1: whether every buyable episode is selected (true before
 * they are known). 2: the selected buyable episodes. 3: their total price in points. 4: whether
 * the user's points cover that price.
 */
class EvdaNorTransformation(private val viewModel: EvdaNorViewModel, private val kind: Int) : Function<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    private fun buyable(): List<Episode>? = viewModel.sortedEpisodes.value as List<Episode>?

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> (input as Map<String?, List<Episode>>).values.flatten().filter { MageUtils.shouldShowBadge(it) }
        1 -> {
            val selected = input as List<Int>
            buyable()?.all { it.episodeId in selected } ?: true
        }
        2 -> {
            val selected = input as List<Int>
            buyable()?.filter { it.episodeId in selected } ?: emptyList<Episode>()
        }
        3 -> (input as List<Episode>).map { it.point }.sum()
        else -> (input as Int) <= (viewModel.totalPoints.value ?: 0)
    }
}
