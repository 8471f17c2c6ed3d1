/*
 * Shows the selectable profile icons and marks the chosen one by making its group view visible.
 * The adapter keeps the selected id itself. A tap changes that id, reports the tapped icon to
 * onProfileIconClicked and redraws the old and new rows, so only one row keeps the marker.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.ProfileIconListItemBinding
import com.calvotor.mage2.generated.model.ProfileIcon

import app.core.common.util.ImageLoader

class ProfileIconRecycleViewAdapter(
    private val fragment: Fragment, private val iconList: Array<ProfileIcon>, currentIconId: Int
) : RecyclerView.Adapter<ProfileIconRecycleViewAdapter.ViewHolder>() {
    var onProfileIconClicked: ((ProfileIcon) -> Unit)? = null
    /**
     * Starts as the id given to the constructor and changes only in the click handler. Every bind
     * compares its icon against this value.
     */
    private var currentIconId = currentIconId

    class ViewHolder(val binding: ProfileIconListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ProfileIconListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = iconList[position]
        ImageLoader.loadImage(fragment.viewLifecycleOwner, holder.binding.icon.iconImage, icon.iconImageUrl)
        holder.binding.group.visibility = if (icon.iconId == currentIconId) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.icon.iconImage.setOnClickListener {
            // The previous id is saved before it is overwritten, so that both affected rows can be
            // redrawn. Tapping the icon that is already selected notifies the same index twice.
            val oldIconId = this.currentIconId
            this.currentIconId = icon.iconId
            onProfileIconClicked?.invoke(icon)
            notifyItemChanged(findIndexByIconId(oldIconId))
            notifyItemChanged(findIndexByIconId(this.currentIconId))
        }
    }

    private fun findIndexByIconId(targetIconId: Int): Int {
        return iconList.indexOfFirst { it.iconId == targetIconId }
    }

    override fun getItemCount(): Int = iconList.size
}
