/*
 * Lists title tags as text buttons and reports the tapped tag's id through onItemClicked. Each
 * bind sets the button label from the tag name and installs a click listener; while the callback
 * is null, taps are ignored.
 */
package com.calvotor.mage2.ui.search.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.SearchTopKeywordItemBinding
import com.calvotor.mage2.generated.model.TitleTag

class KeywordAdapter(
        private val keywordList: List<TitleTag>
) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    class KeywordViewHolder(binding: SearchTopKeywordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val keywordButton: Button = binding.searchKeywordButton
    }

    var onItemClicked: ((keywordId: Int) -> Unit)? = null

    override fun getItemCount(): Int = keywordList.size

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) =
            holder.keywordButton.run {
                text = keywordList[position].name
                setOnClickListener {
                    // Uses the position captured at bind time, so the id is read from that index
                    // of keywordList when the tap happens.
                    val keywordId = keywordList[position].id
                    onItemClicked?.invoke(keywordId)
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SearchTopKeywordItemBinding.inflate(inflater, parent, false)
        return KeywordViewHolder(binding)
    }

}
