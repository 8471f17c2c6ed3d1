/*
 * setUp takes TopViewModel from the fragment, hands it to the data binding and observes three
 * values. The episode list rebuilds the horizontal list's adapter, the mini game shows or hides
 * its banner, and the noah image does the same for its own banner. Click callbacks are kept in
 * fields, and each new adapter reads onBonusEpisodeClick through a lambda, so a listener set later
 * still reaches its items. setUp does nothing if there is no binding.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ClickDispatcher
import app.core.common.util.ImageLoader
import app.functions.MultiLambda
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.TopBonusEpisodeBinding
import com.calvotor.mage2.ui.top.views.adapter.TopBonusEpisodeRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.top.TopViewModel

/**
 * The bonus episodes of the top page, with the mini game banner (its click shows the game's
 * dialog image) and the offer wall banner.
 */
class TopBonusEpisodeLayout : TopViewChildLayoutUseBinding<TopBonusEpisodeBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Called with the tapped episode's title id and episode id. */
    var onBonusEpisodeClick: ((Int, Int) -> Unit)? = null

    /** Called with the mini game's dialog image url. */
    var onShowDialogImage: ((String) -> Unit)? = null

    /** Called when the offer wall banner is tapped. */
    var onClickAction: (() -> Unit)? = null

    fun setMiniGameButtonClickListener(listener: ((String) -> Unit)?) {
        onShowDialogImage = listener
    }

    /**
     * The field alone already reaches every adapter built later. The line below also replaces the
     * click of the adapter shown now, so passing null silences its items.
     */
    fun setBonusEpisodeClickListener(listener: ((Int, Int) -> Unit)?) {
        onBonusEpisodeClick = listener
        (getBinding()?.recyclerView?.adapter as? TopBonusEpisodeRecyclerViewAdapter)?.onItemClicked = listener
    }

    fun setNoahBannerClickListener(listener: (() -> Unit)?) {
        onClickAction = listener
    }

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        // Without a binding nothing is observed, and the layout keeps whatever visibility it had.
        val binding = getBinding() ?: return
        val viewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each new list gets a fresh adapter. With false, swapAdapter does not recycle all of the
        // current item views first.
        LiveDataExtensions.observe(viewModel.bonusEpisodeList, fragment.viewLifecycleOwner) { list ->
            val adapter = TopBonusEpisodeRecyclerViewAdapter(fragment.viewLifecycleOwner, list.orEmpty())
            adapter.onItemClicked = { titleId, episodeId -> onBonusEpisodeClick?.invoke(titleId, episodeId) }
            binding.recyclerView.swapAdapter(adapter, false)
            // A null or empty list hides the whole section, not only the list.
            visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The banner gets an image and a listener only while a game is present. When the value
        // turns null the banner is hidden and keeps its last image and listener.
        LiveDataExtensions.observe(viewModel.miniGame, fragment.viewLifecycleOwner) { minigame ->
            if (minigame != null) {
                ImageLoader.loadImage(binding.miniGameBanner, minigame.imageUrl)
                binding.miniGameBanner.setOnClickListener { MultiLambda(28, this, minigame).invoke() }
            }
            binding.miniGameBanner.visibility = if (minigame == null) View.GONE else View.VISIBLE
        }
        // The value is destructured into a shown flag and an image url. When shown is false the
        // banner is only hidden, and its earlier image and listener stay.
        LiveDataExtensions.observe(viewModel.noahImage, fragment.viewLifecycleOwner) { (shown, imageUrl) ->
            if (shown) {
                ImageLoader.loadImage(binding.noahBanner, imageUrl)
                binding.noahBanner.setOnClickListener(ClickDispatcher(this, 15))
            }
            binding.noahBanner.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }
}
