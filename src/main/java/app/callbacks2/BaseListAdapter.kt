package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?> = listOf()
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var pageCount: Int = 0
    var onItemClick: Lambda<*>? = null

    /**
     * The count follows items alone; the paging fields do not change it.
     */
    override fun getItemCount(): Int = items.size
}
