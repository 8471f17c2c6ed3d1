/*
 * Binds a list of magazine and subscription-info pairs to carousel image cells, and presents it as
 * a near-endless sequence. It reports a count far larger than the list and maps each adapter
 * position back into the list with a modulo. Clicks pass the raw adapter position to
 * onClickListener. refreshMagazineList swaps the backing list and rebinds every cell.
 */
package com.calvotor.mage2.ui.magazine.views.layouts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.MagazineCarouselImageBinding
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import app.core.common.util.ImageLoader

class MagazineRecyclerViewAdapter(
    private var magazineList: List<Pair<Magazine, GetSubscriptionInfoResponse?>>
) : RecyclerView.Adapter<MagazineRecyclerViewAdapter.ViewHolder>() {
    var onClickListener: ((Int) -> Unit)? = null

    // The list is repeated many times so the carousel appears to scroll endlessly
    override fun getItemCount(): Int = magazineList.size * 10000000

    fun refreshMagazineList(newMagazineList: List<Pair<Magazine, GetSubscriptionInfoResponse?>>) {
        magazineList = newMagazineList
        // notifyDataSetChanged is needed because the virtual count changes with the list size, so
        // no finer-grained change can be reported.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Wraps the virtual position into the real list, so with 3 magazines position 7 binds
        // index 1; an empty list yields a count of 0, so no bind happens.
        val data = magazineList[position % magazineList.size]
        val magazine = data.first

        ImageLoader.loadImage(holder.binding.magazineCarouselImage, magazine.coverImageUrl)
        // The listener receives the unwrapped position, so a caller that needs the magazine must
        // apply the same modulo.
        holder.binding.magazineCarouselImage.setOnClickListener { onClickListener?.invoke(position) }

        // The badge shows only for badge values 3 or 4; INVISIBLE rather than GONE keeps the
        // cell's layout size stable.
        val badge = when (data.first.badge) {
            3, 4 -> View.VISIBLE
            else -> View.INVISIBLE
        }
        holder.binding.magazineCarouselBadge.visibility = badge
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MagazineCarouselImageBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: MagazineCarouselImageBinding) : RecyclerView.ViewHolder(binding.root)
}
