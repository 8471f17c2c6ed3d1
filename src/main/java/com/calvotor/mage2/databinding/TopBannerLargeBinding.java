/*
 * Binds the large banner section, which is a custom TopLargeBannerLayout root holding a tab strip
 * and an auto-scrolling RecyclerView. The inflate overloads inflate top_banner_large and pass its
 * root to bind. bind checks both children in order and then casts the root, so the layout's root
 * must be a TopLargeBannerLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView;
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout;

public final class TopBannerLargeBinding implements ViewBinding {
    @NonNull
    private final TopLargeBannerLayout rootView;

    @NonNull
    public final TabLayout bannerTabLayout;

    @NonNull
    public final AutoScrollRecyclerView largeBannerRecyclerView;

    private TopBannerLargeBinding(@NonNull TopLargeBannerLayout rootView,
            @NonNull TabLayout bannerTabLayout,
            @NonNull AutoScrollRecyclerView largeBannerRecyclerView) {
        // All three references are final and set once here, so a binding stays tied to the view
        // tree it was built from.
        this.rootView = rootView;
        this.bannerTabLayout = bannerTabLayout;
        this.largeBannerRecyclerView = largeBannerRecyclerView;
    }

    @Override
    @NonNull
    public TopLargeBannerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBannerLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBannerLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the layout's root, not the parent, is returned. Attaching
        // happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.top_banner_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBannerLargeBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // The tab layout is checked first, so if both children are absent, the error names
        // bannerTabLayout.
        missingId: {
            id = R.id.bannerTabLayout;
            TabLayout bannerTabLayout = rootView.findViewById(id);
            if (bannerTabLayout == null) {
                break missingId;
            }

            id = R.id.largeBannerRecyclerView;
            AutoScrollRecyclerView largeBannerRecyclerView = rootView.findViewById(id);
            if (largeBannerRecyclerView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast fails with ClassCastException if
            // the root is some other view type.
            return new TopBannerLargeBinding((TopLargeBannerLayout) rootView, bannerTabLayout, largeBannerRecyclerView);
        }
        // id still holds the last id searched, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
