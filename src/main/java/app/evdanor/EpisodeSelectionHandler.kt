/*
 * Acts as one Function1 whose behaviour kind picks. Kinds 0 and 1 answer questions about a volume
 * key, and kind 2 rewrites purchasedIdsSource for a volume's episodes. Any other kind toggles one
 * episode id in that list. Every kind reads EvdaNorViewModel state, and the writing kinds publish
 * an edited copy through setValue.
 */
package app.evdanor

import app.mage.util.MageUtils
import app.viewmodel.EvdaNorViewModel
import kotlin.jvm.functions.Function1

// Volume and episode callbacks, chosen by kind.
class EpisodeSelectionHandler(
    val viewModel: EvdaNorViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result is a Boolean for kinds 0 and 1 and Unit otherwise, so callers cast it.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val volumeId = p1 as String?

                val map = viewModel.episodesByVolume.value
                // The index stays -1, and so gives false, when the map, the volume's list or a
                // badge episode is missing. With a badge only on the second episode, the index is
                // 1 and the result is true.
                var index = -1
                if (map != null) {
                    val list = map[volumeId]
                    if (list != null) {
                        var collectionIndex = 0
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val shouldShow = MageUtils.shouldShowBadge(next)
                            if (shouldShow) {
                                index = collectionIndex
                                // Only whether a match exists matters, so the scan stops at the
                                // first one.
                                break
                            }
                            collectionIndex++
                        }
                    }
                }
                return index >= 0
            }

            1 -> {
                val volumeId = p1 as String?
                return viewModel.isVolumeFullyPurchased(volumeId)
            }

            2 -> {
                val volumeId = p1 as String?
                val volumePurchased = viewModel.isVolumeFullyPurchased(volumeId)
                // If the source holds no value, nothing is written.
                val source = viewModel.purchasedIdsSource
                val sourceList = source.value
                if (sourceList != null) {
                    val mutable = sourceList.toMutableList()
                    val map = viewModel.episodesByVolume.value
                    if (map != null) {
                        val list = map[volumeId]
                        if (list != null) {
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                val episodeId = next.episodeId
                                // Each of the volume's ids is dropped, once per call. It is
                                // re-added only when the volume is not fully purchased and its
                                // badge shows. For example, episodes 5 and 6 with a badge on 6
                                // turn [5, 9] into [9, 6].
                                mutable.remove(episodeId)
                                if (!volumePurchased) {
                                    val shouldShow = MageUtils.shouldShowBadge(next)
                                    if (shouldShow) {
                                        mutable.add(episodeId)
                                    }
                                }
                            }
                        }
                    }
                    source.setValue(mutable)
                }
                return Unit
            }

            else -> {
                // A row's tap hands on its episode's id (EpisodeItemWithCheckBox).
                val episodeId = p1 as Int
                val currentEpisodes = viewModel.currentEpisodes.value
                if (currentEpisodes != null) {
                    // Ids absent from currentEpisodes are ignored, so only listed episodes can be
                    // toggled.
                    val found = currentEpisodes.firstOrNull { it.episodeId == episodeId }
                    if (found != null) {
                        val source = viewModel.purchasedIdsSource
                        val sourceList = source.value
                        if (sourceList != null) {
                            val mutable = sourceList.toMutableList()
                            // This is a toggle. On [3, 7], tapping 7 gives [3], and tapping 4
                            // gives [3, 7, 4].
                            val removed = mutable.remove(episodeId)
                            if (!removed) {
                                mutable.add(episodeId)
                            }
                            source.setValue(mutable)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
