/*
 * Base adapter that reports Int.MAX_VALUE items once startLoop is called, and gives a start
 * position in the middle of that range that is a multiple of the real item count.
 */
package com.calvotor.mage2.ui.top.views.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 無限スクロール実装のための事前準備を含んだ [RecyclerView.Adapter]
 */
abstract class ContentLoopRecyclerViewAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    var loopEnabled: Boolean = false
        private set

    abstract val realItemCount: Int

    /**
     * 実際のデータセットアイテム数、無限スクロール時に改変される
     */
    override fun getItemCount() = if (loopEnabled) Int.MAX_VALUE else realItemCount

    open val startScrollPosition: Int
        get() {
            val blockListSize = itemCount / 2
            // With 5 items, half of Int.MAX_VALUE is 1073741823, and subtracting the remainder 3
            // gives 1073741820. An empty list skips the modulo.
            return if (realItemCount == 0) blockListSize else blockListSize - blockListSize % realItemCount
        }

    fun startLoop() {
        loopEnabled = true
    }
}
