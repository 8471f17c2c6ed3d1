/*
 * Orders episodes by their index field, ascending or descending, chosen by one of two integer
 * constants passed at construction.
 */
package com.calvotor.mage2.ui.titledetail.views

import com.calvotor.mage2.generated.model.Episode

// エピソードの並び順
const val SORT_ORDER_ASC = 0
const val SORT_ORDER_DESC = 1

/**
 * エピソードをソートするComparator
 */
class EpisodeSortComparator(private val order: Int) : Comparator<Episode> {

    override fun compare(o1: Episode, o2: Episode): Int {
        return when (order) {
            SORT_ORDER_ASC -> compareValues(o1.index, o2.index)
            // Descending swaps the arguments. For indexes 1 and 3, ASC gives a negative result and
            // DESC a positive one, so 3 comes first in DESC.
            SORT_ORDER_DESC -> compareValues(o2.index, o1.index)
            else -> throw NullPointerException()
        }
    }
}
