package app.sort

import com.calvotor.mage2.generated.model.Episode

/** Orders a title's episodes by their index: kind 7 first episode first, any other kind latest first. */
class EpisodeOrderComparator(private val kind: Int) : Comparator<Episode> {
    override fun compare(left: Episode, right: Episode): Int = when (kind) {
        7 -> left.index.compareTo(right.index)
        else -> right.index.compareTo(left.index)
    }
}
