/*
 * Sorts episodes by the position of their episodeId in the given array; ids not in the array get
 * -1 and sort first.
 */
package com.calvotor.mage2.viewmodels.viewer

import com.calvotor.mage2.generated.model.Episode

class EpisodeIdOrderComparator(val order: IntArray) : Comparator<Episode> {
    override fun compare(left: Episode, right: Episode): Int {
        val pos0 = order.indexOf(left.episodeId)
        val pos1 = order.indexOf(right.episodeId)
        return pos0.compareTo(pos1)
    }
}
