package app.banner.list

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One banner of a top screen carousel; the adapter sets [image] from its layout. */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var image: ImageView
}
