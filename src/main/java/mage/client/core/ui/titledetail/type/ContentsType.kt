package mage.client.core.ui.titledetail.type

import com.calvotor.mage2.R

/**
 * The rows of the title detail list: the top, middle and bottom sections, each inflated from its
 * layout, and NONE, an empty row. [viewTypeId] is the row's RecyclerView view type.
 */
enum class ContentsType(val viewTypeId: Int, val layoutId: Int?) {
    TOP_CONTENTS(0, R.layout.title_detail_top),
    MIDDLE_CONTENTS(1, R.layout.title_detail_middle),
    BOTTOM_CONTENTS(2, R.layout.title_detail_bottom),
    NONE(3, null)
}
