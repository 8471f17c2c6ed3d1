/*
 * Abstract RecyclerView adapter for image banners. Subclasses supply the layout, the view holder
 * and the banner list, and this class inflates rows and binds each position to a banner. Positions
 * past the list end wrap back to its start. Each banner image is loaded through the lifecycle
 * owner, and taps on it are forwarded to requestManager.
 */
package app.banner.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callback2.MultiActionHandler
import app.imageload.ImageUtils
import com.calvotor.mage2.generated.model.Banner

abstract class BannerAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    dataSet: List<*>
) : BannerBaseAdapter() {
    private val items = dataSet
    var requestManager: MultiActionHandler? = null

    abstract fun getLayoutResId(): Int
    abstract fun getItems(): List<*>
    override val realItemCount: Int get() = getItems().size
    abstract fun createViewHolder(itemView: View): BannerViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false)
        return createViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BannerViewHolder
        // The position wraps modulo the list size. For example, with 3 banners, position 7 binds
        // index 1. An empty list makes the modulo throw ArithmeticException.
        val item = getItems()[position % getItems().size] as Banner
        ImageUtils.loadImage(lifecycleOwner!!, viewHolder.image, item.imageUrl)
        // A recycled holder keeps its old listener, so banners with a blank urlScheme explicitly
        // clear it instead of inheriting the previous banner's tap action.
        if(!item.urlScheme.isBlank()) {
            viewHolder.image.setOnClickListener {
                requestManager?.invoke(item)
            }
        } else {
            viewHolder.image.setOnClickListener(null)
        }
    }
}
