package app.viewer.model

/**
 * An item of the viewer's page list. [type] is the view type (0 page, 1/8/9 ad, 2 support result,
 * 3 last page, 4/5 spacers, 6 banner ad) and [position] the index of the first page it covers.
 */
abstract class ViewerListItem(@JvmField val type: Int, @JvmField var position: Int) {
    fun viewType(): Int = type

    fun cursor(): Int = position

    /** How many page positions the item covers. */
    open fun getCount(): Int = 1
}
