/*
 * Binds the medium banner layout, whose TopMediumBannerLayout root holds one
 * AutoScrollRecyclerView. The inflate overloads inflate top_banner_medium and pass its root to
 * bind, which checks for the recycler view before casting the root. The result is an instance that
 * references exactly those two views.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView;
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout;

public final class TopBannerMediumBinding implements ViewBinding {
    @NonNull
    private final TopMediumBannerLayout rootView;

    /**
     * Public and final, so callers set its adapter or scrolling directly on this reference.
     */
    @NonNull
    public final AutoScrollRecyclerView mediumBannerRecyclerView;

    private TopBannerMediumBinding(@NonNull TopMediumBannerLayout rootView,
            @NonNull AutoScrollRecyclerView mediumBannerRecyclerView) {
        this.rootView = rootView;
        this.mediumBannerRecyclerView = mediumBannerRecyclerView;
    }

    @Override
    @NonNull
    public TopMediumBannerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBannerMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the layout file are not applied and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBannerMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and it returns the layout root. The manual addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.top_banner_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBannerMediumBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // A missing mediumBannerRecyclerView breaks out of this labeled block, skipping the
        // constructor call.
        missingId: {
            id = R.id.mediumBannerRecyclerView;
            AutoScrollRecyclerView mediumBannerRecyclerView = rootView.findViewById(id);
            if (mediumBannerRecyclerView == null) {
                break missingId;
            }

            // The root must be a TopMediumBannerLayout, or this cast throws.
            return new TopBannerMediumBinding((TopMediumBannerLayout) rootView, mediumBannerRecyclerView);
        }
        // Builds the message from the resource name of the id that failed, here always
        // mediumBannerRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
