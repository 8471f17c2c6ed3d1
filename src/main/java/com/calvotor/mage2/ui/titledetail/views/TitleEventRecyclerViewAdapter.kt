/*
 * Shows a row of event banners, one per EventInfo in a list fixed at construction. Each bind loads
 * the banner image tied to the given lifecycle owner, or hides the banner when the event has no
 * image URL. Taps go to onEventBannerClicked, which is read at tap time, so it can be set after
 * binding, and a null callback makes taps do nothing.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.TitleDetailRelatedInfoListItemBinding
import com.calvotor.mage2.generated.model.EventInfo
import app.core.common.util.ImageLoader

class TitleEventRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val eventList: List<EventInfo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onEventBannerClicked: ((event: EventInfo) -> Unit)? = null

    class TitleEventRecyclerViewHolder(
        binding: TitleDetailRelatedInfoListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val titleDetailEventBanner = binding.titleDetailEventBanner
    }

    override fun getItemCount(): Int = eventList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = eventList[position]
        // onCreateViewHolder only creates this holder type, so the check always passes here.
        if (holder is TitleEventRecyclerViewHolder) {
            event.bannerImageUrl?.let {
                ImageLoader.loadImage(lifecycleOwner, holder.titleDetailEventBanner, it)
                // Visibility is set in both branches because holders are recycled; without the
                // GONE branch, a reused row would keep showing the previous event's banner.
                holder.titleDetailEventBanner.visibility = View.VISIBLE
            } ?: run {
                holder.titleDetailEventBanner.visibility = View.GONE
            }
            // The listener is replaced on every bind so that it captures this row's event rather
            // than one from an earlier position.
            holder.itemView.setOnClickListener(ImageLoader.ClickListenerWrapper {
                onEventBannerClicked?.invoke(event)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleEventRecyclerViewHolder(
            TitleDetailRelatedInfoListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
