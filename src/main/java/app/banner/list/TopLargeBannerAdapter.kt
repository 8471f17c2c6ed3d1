/*
 * Large-banner variant of BannerAdapter. It fills the subclass hooks with the
 * top_large_banner_list_item layout, a holder whose image is the view with id image, and the list
 * given at construction.
 */
package app.banner.list

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.kodansha.kmanga.R

class TopLargeBannerAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    dataSet: List<*>
) : BannerAdapter(lifecycleOwner, dataSet) {
    private val items = dataSet

    override fun createViewHolder(itemView: View): BannerViewHolder {
        return BannerViewHolder(itemView).apply {
            // The !! makes a layout lacking that image view fail when the holder is created.
            image = itemView.findViewById<ImageView>(R.id.image)!!
        }
    }

    override fun getItems(): List<*> {
        return items
    }

    override fun getLayoutResId(): Int {
        return R.layout.top_large_banner_list_item
    }
}
