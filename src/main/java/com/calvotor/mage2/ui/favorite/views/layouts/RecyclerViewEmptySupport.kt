/*
 * A RecyclerView that swaps itself with a separate empty view, depending on whether its adapter
 * has items. setAdapter moves one data observer from the old adapter to the new one. Each change
 * it hears, and each new adapter, runs checkIfEmpty. That method shows exactly one of the list and
 * emptyView.
 */
package com.calvotor.mage2.ui.favorite.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * When this is null, checkIfEmpty changes nothing, so the list stays as it is.
     */
    var emptyView: View? = null
    var emptyViewListener: (() -> Unit)? = null
    /**
     * Tracked so the observer can be taken off the adapter it was added to, rather than whatever
     * the adapter is now.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Only change, insert and remove events are handled; a pure move keeps the item count, so it
     * needs no handling.
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }
    }

    /**
     * Public so callers can re-check after setting emptyView, because setting it does not trigger
     * a check.
     */
    fun checkIfEmpty() {

        // With no adapter, neither view is touched.
        val adapter = adapter ?: return
        emptyView?.apply {

            val isEmpty = adapter.itemCount == 0
            //空の場合には表示させたい内容のViewを表示させる
            visibility =
                (if (isEmpty) View.VISIBLE else View.GONE)
            //空の場合にはRecyclerViewを非表示にする
            this@RecyclerViewEmptySupport.visibility =
                (if (isEmpty) View.GONE else View.VISIBLE)
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Removing the observer first stops a replaced adapter from still toggling visibility
        // here.
        observedAdapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        observedAdapter = adapter
        // Checked at once because registering the observer does not fire for the items already in
        // the adapter.
        checkIfEmpty()
    }
}
