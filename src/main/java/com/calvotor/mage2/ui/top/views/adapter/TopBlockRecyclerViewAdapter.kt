/*
 * Shared base for the grid block adapters: it binds each Grid's two texts and image into a
 * three-view holder and passes taps to onItemClicked. Subclasses give the layout id and a
 * createViewHolder that assigns all three lateinit views. onCreateViewHolder inflates that layout
 * without attaching it and passes it on.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.generated.model.Grid

/**
 * 各パターンのブロック表示のアダプタの基底クラス
 */
abstract class TopBlockRecyclerViewAdapter(
    open val dataSet: List<Grid>
) : RecyclerView.Adapter<TopBlockRecyclerViewAdapter.ViewHolder>() {

    var onItemClicked: ((Grid) -> Unit)? = null

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(dataSet[position]) {
            holder.titleText.let {
                // タイトルがない場合は非表示にする
                it.visibility = if (text1 != null) View.VISIBLE else View.GONE
                it.text = text1
            }

            holder.accentText.let {
                // The accent view is hidden only when text2 is null; an empty string still leaves
                // it visible.
                it.visibility = if (text2 != null) View.VISIBLE else View.GONE
                it.text = text2
            }

            ImageLoader.loadImage(holder.image, imageUrl)

            // Set on every bind, so a reused holder reports the grid it currently shows.
            holder.itemView.setOnClickListener {
                onItemClicked?.invoke(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(layoutResourceId, parent, false)
            .let { createViewHolder(it) }

    /**
     * RecyclerView にセットするレイアウトの ID.
     */
    @get:LayoutRes
    abstract val layoutResourceId: Int

    /**
     * ViewHolder インスタンスを生成して返す.
     */
    abstract fun createViewHolder(v: View): ViewHolder

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * All three must be assigned in createViewHolder; reading an unassigned one throws.
         */
        lateinit var titleText: TextView
        lateinit var accentText: TextView
        lateinit var image: ImageView
    }
}
