/*
 * Builds comparators selected by kind, most of which break ties left by a delegate comparator.
 * Nesting one SortComparator inside another chains several sort keys. The delegate is cast per
 * kind, and any kind outside 0 to 6 throws on the first comparison.
 */
package app.base

import app.imageload.DateUtility
import app.list.model.ListEntry
import app.reservation.ReservationSortEntry
import app.comparator.IconIdComparator
import com.calvotor.mage2.generated.model.ProfileIcon
import java.time.LocalDateTime
import java.util.ArrayList

@Suppress("UNCHECKED_CAST")
class SortComparator(@JvmField val delegate: Any, @JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val compareId = (delegate as IconIdComparator).compare(o1, o2)
            // Ties on the icon id comparator fall back to ascending sortOrder.
            if (compareId == 0) compareValues(
                (o1 as ReservationSortEntry).sortOrder,
                (o2 as ReservationSortEntry).sortOrder,
            ) else compareId
        }

        1 -> {
            val expireDiff = (delegate as SortComparator).compare(o1, o2)
            if (expireDiff == 0) {
                compareValues(
                    (o1 as ReservationSortEntry).id,
                    (o2 as ReservationSortEntry).id,
                )
            } else {
                expireDiff
            }
        }

        2 -> {
            val statusDiff = (delegate as SortComparator).compare(o1, o2)
            if (statusDiff == 0) {
                // compareValues puts false before true, so entries whose status is 1 come last
                // among ties.
                compareValues(
                    (o1 as ReservationSortEntry).status == 1,
                    (o2 as ReservationSortEntry).status == 1,
                )
            } else {
                statusDiff
            }
        }

        3 -> {
            var result = (delegate as IconIdComparator).compare(o1, o2)
            if (result == 0) {
                // The arguments are swapped, so the newest start time comes first. A time the
                // parser returns null for becomes LocalDateTime.MIN and sorts last.
                result = compareValues(
                    DateUtility.parseLocalDateTime((o2 as ProfileIcon).iconStartTime) ?: LocalDateTime.MIN,
                    DateUtility.parseLocalDateTime((o1 as ProfileIcon).iconStartTime) ?: LocalDateTime.MIN,
                )
            }
            result
        }

        4 -> {
            val d = (delegate as SortComparator).compare(o1, o2)
            if (d == 0) {
                // The arguments are swapped here too, so ties put the larger iconId first.
                compareValues(
                    (o2 as ProfileIcon).iconId,
                    (o1 as ProfileIcon).iconId,
                )
            } else {
                d
            }
        }

        // Strings are ordered by their position in the list. A string that is not in the list gets
        // -1 and sorts before all listed ones.
        5 -> compareValues(
            (delegate as ArrayList<String>).indexOf(o1 as String),
            (delegate as ArrayList<String>).indexOf(o2 as String),
        )

        // Entries are compared by the text form of the key each one maps to, so "10" sorts before
        // "9".
        6 -> compareValues(
            (delegate as (ListEntry) -> Any).invoke(o1 as ListEntry).toString(),
            (delegate as (ListEntry) -> Any).invoke(o2 as ListEntry).toString(),
        )

        else -> throw IllegalArgumentException("kind $kind")
    }
}
