/*
 * Binds the favorite screen layout, a ConstraintLayout root holding a TabLayout and a
 * NoSwipeViewPager, and hands out both as final fields. Both inflate methods inflate the layout
 * and pass the result to bind. bind checks the two children in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.favorite.views.layouts.NoSwipeViewPager;

public final class FragmentFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout favoriteTabLayout;

    /**
     * bind only requires that the view with this id exists and is of this class.
     */
    @NonNull
    public final NoSwipeViewPager favoriteViewPager;

    private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout favoriteTabLayout, @NonNull NoSwipeViewPager favoriteViewPager) {
        this.rootView = rootView;
        this.favoriteTabLayout = favoriteTabLayout;
        this.favoriteViewPager = favoriteViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached, with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachment, when asked for, is done by the
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // On the first missing view, id keeps its resource id for the error message.
        int id;
        // Example: with the tab layout present but the view pager absent, the second break leaves
        // id at R.id.favoriteViewPager, and the message names that id.
        missingId: {
            id = R.id.favoriteTabLayout;
            TabLayout favoriteTabLayout = rootView.findViewById(id);
            if (favoriteTabLayout == null) {
                break missingId;
            }

            id = R.id.favoriteViewPager;
            NoSwipeViewPager favoriteViewPager = rootView.findViewById(id);
            if (favoriteViewPager == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so a root of another class throws
            // ClassCastException only after both lookups have passed.
            return new FragmentFavoriteBinding((ConstraintLayout) rootView, favoriteTabLayout,
                    favoriteViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
