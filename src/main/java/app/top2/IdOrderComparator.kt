package app.top2

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * Orders items by the position of their id in [ids]: kind 0 titles by titleId, any other kind
 * episodes by episodeId. An id missing from [ids] has position -1 and sorts first.
 */
class IdOrderComparator(private val ids: IntArray, private val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = position(left).compareTo(position(right))

    private fun position(item: Any?): Int =
        ids.indexOf(if (kind == 0) (item as Title).titleId else (item as Episode).episodeId)
}
