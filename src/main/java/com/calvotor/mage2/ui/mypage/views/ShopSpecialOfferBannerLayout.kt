/*
 * A banner view that binds its single image child once inflation finishes. After setUp, it feeds
 * the fragment-scoped AssetViewModel's banner data into a DispatchLambda that holds the fragment
 * and this layout. Code outside the class reaches the image through the companion's bindingOf,
 * which throws if called before onFinishInflate has set the binding.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.callback2.DispatchLambda
import app.ui.binding.ShopSpecialOfferBannerLayoutBinding
import app.viewer3.LiveDataExtensions
import app.viewmodel.AssetViewModel
import app.viewmodel.ShopViewModelFactory
import com.kodansha.kmanga.R

class ShopSpecialOfferBannerLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    private var _binding: ShopSpecialOfferBannerLayoutBinding? = null
    private val binding: ShopSpecialOfferBannerLayoutBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflation fails, naming the image's resource, if the inflated layout lacks this child.
        val bannerImage = ViewBindings.findChildViewById<ImageView>(this, R.id.specialOfferShopBannerImage)
        if (bannerImage == null) {
            val resourceName = resources.getResourceName(R.id.specialOfferShopBannerImage)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        _binding = ShopSpecialOfferBannerLayoutBinding(this, bannerImage)
    }

    fun setUp(fragment: Fragment) {
        // Scoped to the fragment, so this is the same AssetViewModel instance that any other view
        // gets from that fragment for this class.
        val viewModel = ViewModelProvider(
            fragment,
            ShopViewModelFactory()
        ).get(
            AssetViewModel::class.java
        )
        // Observes with the fragment's view lifecycle owner rather than the fragment itself.
        // viewLifecycleOwner throws when the fragment has no view yet, so setUp belongs after that
        // view exists.
        LiveDataExtensions.observeForOwner(
            viewModel.bannerLiveData,
            fragment.viewLifecycleOwner,
            DispatchLambda(22, fragment, this)
        )
    }

    companion object {
        // Gives the banner callback access to the private binding
        @JvmStatic
        fun bindingOf(layout: ShopSpecialOfferBannerLayout): ShopSpecialOfferBannerLayoutBinding {
            return layout.binding
        }
    }
}
