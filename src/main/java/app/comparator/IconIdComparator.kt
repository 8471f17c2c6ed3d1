package app.comparator

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity

/**
 * The first key of the app's list orders; [kind] picks the items and the key. SortComparator
 * chains further keys onto it for ties.
 */
@Suppress("UNCHECKED_CAST")
class IconIdComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        // Episodes by their index: 5 ascending, 6 descending.
        5 -> compareValues((o1 as Episode).index, (o2 as Episode).index)
        6 -> compareValues((o2 as Episode).index, (o1 as Episode).index)
        // Profile icons by weight, lightest first.
        9 -> compareValues((o1 as ProfileIcon).iconWeight, (o2 as ProfileIcon).iconWeight)
        // Comics by publication order: 13 oldest first, 14 newest first.
        13 -> compareValues((o1 as ComicDetailEntity).publishedOrder, (o2 as ComicDetailEntity).publishedOrder)
        14 -> compareValues((o2 as ComicDetailEntity).publishedOrder, (o1 as ComicDetailEntity).publishedOrder)
        // Pairs by the date they carry: 15 oldest first, 16 newest first.
        15 -> compareValues((o1 as Pair<*, Comparable<Any>?>).second, (o2 as Pair<*, Comparable<Any>?>).second)
        else -> compareValues((o2 as Pair<*, Comparable<Any>?>).second, (o1 as Pair<*, Comparable<Any>?>).second)
    }
}
