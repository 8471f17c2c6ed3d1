/*
 * Gives every RecyclerView item the same fixed pixel insets, set per side or through the shorthand
 * constructors.
 */
package com.calvotor.mage2.ui.common.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginedItemDecoration(
    private val marginTopPx: Int,
    private val marginRightPx: Int,
    private val marginBottomPx: Int,
    private val marginLeftPx: Int
) : RecyclerView.ItemDecoration() {

    constructor(spacePx:Int) : this(
        marginTopPx = spacePx,
        marginRightPx = spacePx,
        marginBottomPx = spacePx,
        marginLeftPx = spacePx
    )

    /**
     * Top and bottom take verticalPx, and left and right take horizontalPx.
     */
    constructor(verticalPx:Int, horizontalPx:Int) : this(
        marginTopPx = verticalPx,
        marginRightPx = horizontalPx,
        marginBottomPx = verticalPx,
        marginLeftPx = horizontalPx
    )

    /**
     * The same insets apply to every item regardless of position, so neighbours get bottom plus
     * top: with 8px on all sides, items sit 16px apart while the list edges get 8px.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = marginTopPx
        outRect.right = marginRightPx
        outRect.bottom = marginBottomPx
        outRect.left = marginLeftPx
    }
}
