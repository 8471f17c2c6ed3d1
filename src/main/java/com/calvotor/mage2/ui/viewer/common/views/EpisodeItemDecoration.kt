/*
 * Adds a fixed horizontal gap around each RecyclerView item, with margin pixels on its left and
 * right and none above or below.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EpisodeItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {

        // With margin 8, two neighbouring items end up 16 apart, because each one adds its own 8.
        outRect.set(
                margin,
                0,
                margin,
                0
        )
    }

    companion object
}
