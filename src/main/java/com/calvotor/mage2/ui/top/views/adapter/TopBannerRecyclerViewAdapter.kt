/*
 * Shared base for top-screen banner carousels: it binds each banner's image and click handler and
 * inherits looping, so positions past the data wrap around. Each subclass gives a layout id and a
 * createViewHolder that sets the image view. onCreateViewHolder inflates that layout without
 * attaching it and passes it to createViewHolder.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.generated.model.Banner

/**
 * トップのバナー表示のアダプタの基底クラス
 */
abstract class TopBannerRecyclerViewAdapter(
    open val dataSet: List<Banner>
) : ContentLoopRecyclerViewAdapter<TopBannerRecyclerViewAdapter.ViewHolder>() {

    /**
     * バナークリックリスナー
     */
    var onBannerClicked: ((Banner) -> Unit)? = null

    /**
     * 実際のデータセットアイテム数
     */
    override val realItemCount: Int
        get() = dataSet.size

    /**
     * position をデータセットのサイズでモジュロしてデータセットの範囲内にするため、無限スクロールでも正しく動作する
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 banners, position 7 binds banner 1.
        with(dataSet[position % realItemCount]) {
            ImageLoader.loadImage(holder.image, imageUrl)

            // Holders are reused, so a banner with a blank url scheme clears any listener that an
            // earlier banner set on the same image.
            if (urlScheme.isNotBlank()) {
                holder.image.setOnClickListener {
                    onBannerClicked?.invoke(this)
                }
            } else {
                holder.image.setOnClickListener(null)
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
         * Assigned by each subclass's createViewHolder; reading it before then throws.
         */
        lateinit var image: ImageView
    }
}
