/*
 * Shows a campaign banner image fed by AssetViewModel's bannerLiveData. onFinishInflate checks for
 * and binds the image view. setUp needs that binding: it observes the data, loads each non-null
 * value into the image and makes the root clickable, or makes it unclickable on null.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import app.ui.binding.ShopCampaignBannerLayoutBinding
import app.viewer3.LiveDataExtensions
import app.imageload.ImageUtils
import app.viewmodel.AssetViewModel
import app.viewmodel.ShopViewModelFactory

/**
 * Shop campaign banner.
 */
class ShopCampaignBannerLayout(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Binding.
     */
    var _binding: ShopCampaignBannerLayoutBinding? = null

    /**
     * Throws a NullPointerException while _binding is null, that is, before onFinishInflate has
     * run.
     */
    private val binding get() = _binding!!

    /**
     * Binding the contents.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val shopCampaignBannerImage = ViewBindings.findChildViewById<ImageView>(this, R.id.shopCampaignBannerImage)
        // A missing image view stops inflation with a NullPointerException naming the resource.
        if (shopCampaignBannerImage == null) {
            val resourceName = resources.getResourceName(R.id.shopCampaignBannerImage)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        _binding = ShopCampaignBannerLayoutBinding(this, shopCampaignBannerImage)
    }

    /**
     * Binding contents to view and configure observer.
     */
    fun setUp(fragment: Fragment) {
        val viewModel = ViewModelProvider(fragment, ShopViewModelFactory())[AssetViewModel::class.java]
        // Observed with the fragment's viewLifecycleOwner, which is also passed to the image load.
        LiveDataExtensions.observe(viewModel.bannerLiveData, fragment.viewLifecycleOwner) { data ->
            binding.apply {
                if (data != null) {
                    root.isClickable = true
                    val img = data
                    ImageUtils.loadImage(fragment.viewLifecycleOwner, bannerImage, img, false)
                } else {
                    // On null only clickability changes; an image loaded earlier stays in the
                    // view.
                    root.isClickable = false
                }
            }
        }
    }

}
