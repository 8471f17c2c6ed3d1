/*
 * Base adapter for a list of title tiles. onCreateViewHolder inflates layoutResourceId and passes
 * the view to the subclass's instantiateTitleViewHolder, and the item count follows dataSet.
 * ViewHolder keeps the text and icon views from a binding, so subclasses can fill them without
 * looking them up again.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding

/**
 * 作品一覧タイルコンポーネントのアダプター
 */
abstract class TopViewTitleListRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(
    open val dataSet: List<T>
) : RecyclerView.Adapter<VH>() {
    /**
     * Subclasses may override this to inflate another layout. It is read each time a view holder
     * is created.
     */
    open val layoutResourceId = R.layout.top_block_type_d_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return instantiateTitleViewHolder(LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false))
    }

    /**
     * Receives the inflated view while it is still unattached, and returns the subclass's holder
     * for it.
     */
    abstract fun instantiateTitleViewHolder(v: View): VH

    override fun getItemCount() = dataSet.size

    /**
     * Takes a view binding, while instantiateTitleViewHolder gets a plain View, so a binding has
     * to be made from that view first.
     */
    open class ViewHolder(v: TopViewTitleListItemComponentsBinding) : RecyclerView.ViewHolder(v.root) {
        val titleNameText: TextView = v.titleNameText
        val additionalText: TextView = v.additionalText
        val accentText: TextView = v.accentText
        val favoriteNum: TextView = v.favoriteNum
        val favoriteIcon: ImageView = v.favoriteIcon
        val supportNum: TextView = v.supportNum
        val supportIcon: ImageView = v.supportIcon
    }
}
