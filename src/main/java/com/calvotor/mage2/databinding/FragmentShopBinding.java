/*
 * Wraps the inflated shop screen layout and exposes its required child views as final fields.
 * inflate builds the view tree from R.layout.fragment_shop and passes its root to bind. bind looks
 * up each child by ID in a fixed order, stops at the first one that is missing, and only when all
 * are present calls the private constructor. One child is an included layout, so it is held as its
 * own ShopOwnPointBinding rather than as a raw view.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;

public final class FragmentShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A nested binding, not a view, built by bind from the included layout's root view.
     */
    @NonNull
    public final ShopOwnPointBinding shopOwnPointLayout;
    @NonNull
    public final ImageView shopOwnPointShadow;
    @NonNull
    public final TabLayout shopTabLayout;
    @NonNull
    public final ViewPager shopViewPager;

    private FragmentShopBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShopOwnPointBinding shopOwnPointBinding, @NonNull ImageView imageView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.shopOwnPointLayout = shopOwnPointBinding;
        this.shopOwnPointShadow = imageView;
        this.shopTabLayout = tabLayout;
        this.shopViewPager = viewPager;
    }

    @NonNull
    public static FragmentShopBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception at the end names exactly that ID. For example, if the shadow image is absent,
        // i is R.id.shopOwnPointShadow when control falls through.
        int i = R.id.shopOwnPointLayout;
        View findViewById = view.findViewById(R.id.shopOwnPointLayout);
        if (findViewById != null) {
            // The included layout's root is wrapped into its nested binding as soon as it is
            // found, before the remaining lookups run.
            ShopOwnPointBinding bind = ShopOwnPointBinding.bind(findViewById);
            i = R.id.shopOwnPointShadow;
            ImageView imageView = (ImageView) view.findViewById(R.id.shopOwnPointShadow);
            if (imageView != null) {
                i = R.id.shopTabLayout;
                TabLayout tabLayout = (TabLayout) view.findViewById(R.id.shopTabLayout);
                if (tabLayout != null) {
                    i = R.id.shopViewPager;
                    ViewPager viewPager = (ViewPager) view.findViewById(R.id.shopViewPager);
                    if (viewPager != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException instead of the NullPointerException below.
                        return new FragmentShopBinding((ConstraintLayout) view, bind, imageView, tabLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the inflated layout rather than the parent,
        // while the parent still supplies layout params. Attaching is done by hand afterward so
        // that bind receives the layout root.
        View inflate = layoutInflater.inflate(R.layout.fragment_shop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
