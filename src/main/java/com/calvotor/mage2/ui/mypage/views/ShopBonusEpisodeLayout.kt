/*
 * Shows a shop section with a header, two banner images and a bonus-episode list. onFinishInflate
 * checks that every required child exists and keeps six of them in the binding. setUp hides the
 * list and registers one ShopBonusEpisodeCallback per AssetViewModel LiveData. The static bind
 * functions load banner images, install the list adapter and route clicks. Click handlers read the
 * listener properties only when a click happens, so the set functions can be called before or
 * after binding.
 */
package com.calvotor.mage2.ui.mypage.views

import app.episode.EpisodeClickAction
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView
import app.ui.binding.ShopBonusEpisodeBinding
import app.viewer3.LiveDataExtensions
import app.callbacks2.BonusEpisodeAdapter
import app.callbacks2.ShopBonusEpisodeCallback
import app.imageload.ImageUtils
import app.viewmodel.AssetViewModel
import app.viewmodel.ShopViewModelFactory

class ShopBonusEpisodeLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    companion object {
        /**
         * Loads imgPath into the shopBonusEpisodeMiniGameBanner view. It gives that view an
         * EpisodeClickAction built from 11, this layout and promotionPath.
         */
        @JvmStatic
        fun bindTitle(
                v: ShopBonusEpisodeLayout,
                viewLifecycleOwner: LifecycleOwner,
                imgPath: String,
                promotionPath: String
        ) {
            ImageUtils.loadImage(
                viewLifecycleOwner,
                    v.binding.shopBonusEpisodeMiniGameBanner,
                imgPath,
                false
            )
            ImageUtils.setOnClickAction(
                    v.binding.shopBonusEpisodeMiniGameBanner,
                EpisodeClickAction(11, v, param = promotionPath)
            )
        }

        /**
         * Drives the shopBonusEpisodeNoahBanner view. When inactive it is only hidden, and its
         * image and listener are left untouched.
         */
        @JvmStatic
        fun bindMiniGameBanner(
                v: ShopBonusEpisodeLayout,
                viewLifecycleOwner: LifecycleOwner,
                isActive: Boolean,
                miniGameBannerUrl: String
        ) {
            if (isActive) {
                v.binding.shopBonusEpisodeNoahBanner.visibility = View.VISIBLE
                ImageUtils.loadImage(
                    viewLifecycleOwner,
                        v.binding.shopBonusEpisodeNoahBanner,
                    miniGameBannerUrl, false
                )
                // noahBannerClickListener is read at click time, so a listener set later still
                // receives the click.
                v.binding.shopBonusEpisodeNoahBanner.setOnClickListener {
                    v.noahBannerClickListener?.invoke()
                }
            } else {
                v.binding.shopBonusEpisodeNoahBanner.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindEpisodeList(
                v: ShopBonusEpisodeLayout,
                viewLifecycleOwner: LifecycleOwner,
                list: List<*>
        ) {
            v.binding.shopBonusEpisodeList.setHasFixedSize(true)
            // filterIsInstance keeps only BonusEpisode items and drops nulls and other types. An
            // empty result still makes the list visible.
            val adapter = BonusEpisodeAdapter(viewLifecycleOwner, list.filterIsInstance<BonusEpisode>())
            // The click passes the item's title and episode ids. The listener is read at click
            // time, so it can be set after binding.
            adapter.episodeClickListener = { v.bonusEpisodeClickListener?.invoke(it.titleId, it.id) }
            // Replaces any earlier adapter, and each call also sets a new LinearLayoutManager.
            v.binding.shopBonusEpisodeList.swapAdapter(adapter, false)
            v.binding.shopBonusEpisodeList.layoutManager = LinearLayoutManager(v.context)
            // Undoes the GONE set in setUp.
            v.binding.shopBonusEpisodeList.visibility = View.VISIBLE
        }
    }

    /**
     * Binding.
     */
    var _binding: ShopBonusEpisodeBinding? = null

    private val binding get() = _binding!!

    /**
     * Called when Mini-Game Banner clicked.
     */
    @set:JvmName("miniGameBannerClickListenerValue")
    var miniGameBannerClickListener: ((String) -> Unit)? = null

    /**
     * Called when list item clicked.
     */
    private var bonusEpisodeClickListener: ((Int, Int) -> Unit)? = null

    /**
     * Called when Noah banner clicked.
     */
    @set:JvmName("noahBannerClickListenerValue")
    var noahBannerClickListener: (() -> Unit)? = null

    /**
     * Binds the child views; views that are only checked for presence are not kept.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val headerDivider = ViewBindings.findChildViewById<View>(this, R.id.headerDivider)
            ?: missingView(R.id.headerDivider)
        val shopBonusEpisodeBorder = ViewBindings.findChildViewById<View>(this, R.id.shopBonusEpisodeBorder)
            ?: missingView(R.id.shopBonusEpisodeBorder)
        ViewBindings.findChildViewById<TextView>(this, R.id.shopBonusEpisodeFeatureText)
            ?: missingView(R.id.shopBonusEpisodeFeatureText)
        val shopBonusEpisodeHeaderBg = ViewBindings.findChildViewById<View>(this, R.id.shopBonusEpisodeHeaderBg)
            ?: missingView(R.id.shopBonusEpisodeHeaderBg)
        ViewBindings.findChildViewById<ImageView>(this, R.id.shopBonusEpisodeHeaderIcon)
            ?: missingView(R.id.shopBonusEpisodeHeaderIcon)
        ViewBindings.findChildViewById<Guideline>(this, R.id.shopBonusEpisodeHeaderLowerLine)
            ?: missingView(R.id.shopBonusEpisodeHeaderLowerLine)
        val shopBonusEpisodeList =
            ViewBindings.findChildViewById<ContentFitRecyclerView>(this, R.id.shopBonusEpisodeList)
                ?: missingView(R.id.shopBonusEpisodeList)
        val shopBonusEpisodeMiniGameBanner =
            ViewBindings.findChildViewById<ImageView>(this, R.id.shopBonusEpisodeMiniGameBanner)
                ?: missingView(R.id.shopBonusEpisodeMiniGameBanner)
        val shopBonusEpisodeNoahBanner =
            ViewBindings.findChildViewById<ImageView>(this, R.id.shopBonusEpisodeNoahBanner)
                ?: missingView(R.id.shopBonusEpisodeNoahBanner)
        ViewBindings.findChildViewById<TextView>(this, R.id.shopBonusEpisodeTitleText)
            ?: missingView(R.id.shopBonusEpisodeTitleText)
        // The binding holds the root and six views. The feature text, header icon, lower guideline
        // and title text are only checked for presence.
        _binding = ShopBonusEpisodeBinding(
            this,
            headerDivider,
            shopBonusEpisodeBorder,
            shopBonusEpisodeHeaderBg,
            shopBonusEpisodeList,
            shopBonusEpisodeMiniGameBanner,
            shopBonusEpisodeNoahBanner
        )
    }

    /**
     * Returns Nothing, so the elvis lookups above are typed as non-null. The message carries the
     * id's resource name.
     */
    private fun missingView(id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hides the list and observes the shop view model.
     */
    fun setUp(fragment: Fragment) {
        // The list stays hidden until bindEpisodeList shows it.
        binding.shopBonusEpisodeList.visibility = View.GONE
        val assetViewModel = ViewModelProvider(fragment, ShopViewModelFactory())[AssetViewModel::class.java]
        // Each LiveData gets its own ShopBonusEpisodeCallback, told apart by the int 0, 1 or 2.
        LiveDataExtensions.observe(
            assetViewModel.bonusCoinFlowerList,
            fragment.viewLifecycleOwner,
            ShopBonusEpisodeCallback(this, fragment, 0)
        )
        LiveDataExtensions.observe(
                assetViewModel.bonusCoinModalLiveData,
                fragment.viewLifecycleOwner,
                ShopBonusEpisodeCallback(this, fragment, 1)
        )
        LiveDataExtensions.observe(
            assetViewModel.bonusEpisodeMiniGameLiveData,
            fragment.viewLifecycleOwner,
            ShopBonusEpisodeCallback(this, fragment, 2)
        )
    }

    /**
     * Set mini-game banner click listener.
     */
    fun setMiniGameBannerClickListener(listener: (String) -> Unit) {
        // The property's setter carries @set:JvmName, so its JVM name differs from this
        // function's, which has the same signature.
        miniGameBannerClickListener = listener
    }

    /**
     * Set item click listener.
     */
    fun setBonusEpisodeClickListener(listener: (Int, Int) -> Unit) {
        // bonusEpisodeClickListener is private, so this is the only way to set it. bindEpisodeList
        // passes it titleId, then id.
        bonusEpisodeClickListener = listener
    }

    /**
     * Set noah banner click listener.
     */
    fun setNoahBannerClickListener(listener: () -> Unit) {
        // Read by the Noah banner click installed in bindMiniGameBanner.
        noahBannerClickListener = listener
    }
}
