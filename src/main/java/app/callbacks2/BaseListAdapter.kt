package app.callbacks2

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?> = listOf()
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var pageCount: Int = 0
    var selectedPosition: Int = 0
    var onItemClick: (() -> Unit)? = null

    /**
     * The count follows items alone; the paging fields do not change it.
     */
    override fun getItemCount(): Int = items.size

    /** Called after items is replaced, with the old and the new count. */
    open fun onTotalChanged(beforeChanged: Int, changed: Int) {}
}
