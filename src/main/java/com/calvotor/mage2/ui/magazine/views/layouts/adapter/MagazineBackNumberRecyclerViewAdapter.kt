/*
 * Binds magazine issues to rows showing cover, issue text and badge, and asks for more data when
 * the last row is bound. The list passed to the constructor is mutated in place by
 * initMagazineList and addMagazineList, each followed by a full refresh, so the caller's list sees
 * the same changes. Row taps are reported through onClickListener.
 */
package com.calvotor.mage2.ui.magazine.views.layouts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.databinding.MagazineBackNumberItemBinding
import com.calvotor.mage2.generated.model.Magazine

class MagazineBackNumberRecyclerViewAdapter(private val magazineList: MutableList<Magazine>) :
    RecyclerView.Adapter<MagazineBackNumberRecyclerViewAdapter.ViewHolder>() {

    var onClickListener: ((Magazine) -> Unit)? = null

    var loadMoreListener: (() -> Unit)? = null
    /**
     * While true, binding the last row calls loadMoreListener; setting it false stops further
     * requests.
     */
    var loadMoreFlag = true

    class ViewHolder(val binding: MagazineBackNumberItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun initMagazineList(newMagazineList: MutableList<Magazine>) {
        magazineList.clear()
        magazineList.addAll(newMagazineList)
        notifyDataSetChanged()
    }

    fun addMagazineList(moreMagazineList: MutableList<Magazine>) {
        magazineList.addAll(moreMagazineList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MagazineBackNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return magazineList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val magazine = magazineList[position]
        holder.binding.apply {
            ImageLoader.loadImage(magazineBackNumberItemCover, magazine.coverImageUrl)
            magazineBackNumberItemIssue.text = magazine.issueText

            magazineBackNumberItemConstraintLayout.setOnClickListener {
                onClickListener?.invoke(magazine)
            }

            // The badge is visible only for badge values 3 and 4; INVISIBLE still keeps its layout
            // space.
            magazineBackNumberBadge.visibility =
                if (magazine.badge == 3 || magazine.badge == 4) View.VISIBLE else View.INVISIBLE
        }

        // Example: with 20 items, binding position 19 gives 20 >= 20 and requests more; rebinding
        // that row requests again while the flag stays true.
        if (loadMoreFlag && position + 1 >= itemCount) {
            loadMoreListener?.invoke()
        }
    }
}
