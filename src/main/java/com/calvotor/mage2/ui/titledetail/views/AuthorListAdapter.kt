/*
 * Shows author names in a RecyclerView, one row per string in the fixed list. The host assigns
 * authorNameClickEvent, and each bound row forwards its own name string to that handler when
 * tapped.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.AuthorListItemBinding
import app.core.common.util.ImageLoader

/**
 * 作品詳細：作者名リストAdapter
 */
class AuthorListAdapter(private val items: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The value is copied into each row when it is bound, so rows bound before this is assigned
     * keep a null handler until they are rebound.
     */
    var authorNameClickEvent: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AuthorListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthorListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates AuthorListItemViewHolder, so this check passes for every
        // row this adapter makes.
        if (holder is AuthorListItemViewHolder) {
            holder.setItem(items[position], authorNameClickEvent)
        }
    }

    override fun getItemCount(): Int = items.size

    class AuthorListItemViewHolder(val itemBinding: AuthorListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.authorListItemConstraintLayout) {

        fun setItem(item: String, authorNameClickEvent: ((String) -> Unit)?) {
            // The click action is set again on every bind, so a recycled row reports the name it
            // now shows, not the one it showed before.
            ImageLoader.setClickAction(itemBinding.authorListItemConstraintLayout) {
                authorNameClickEvent?.invoke(item)
            }
            itemBinding.authorListItemName.text = item
        }
    }

}
