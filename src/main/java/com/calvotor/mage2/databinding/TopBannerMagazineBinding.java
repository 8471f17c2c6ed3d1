/*
 * Binds the magazine banner layout, whose root is a TopMagazineBannerLayout holding a single
 * RoundImageView. The inflate overloads inflate top_banner_magazine and pass its root to bind.
 * bind requires smallBannerImage to be present and the root to be of the custom layout type.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout;

public final class TopBannerMagazineBinding implements ViewBinding {
    @NonNull
    private final TopMagazineBannerLayout rootView;

    @NonNull
    public final RoundImageView smallBannerImage;

    private TopBannerMagazineBinding(@NonNull TopMagazineBannerLayout rootView,
            @NonNull RoundImageView smallBannerImage) {
        this.rootView = rootView;
        this.smallBannerImage = smallBannerImage;
    }

    @Override
    @NonNull
    public TopMagazineBannerLayout getRoot() {
        // Typed as TopMagazineBannerLayout rather than View, so callers reach the custom layout
        // without a cast.
        return rootView;
    }

    @NonNull
    public static TopBannerMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBannerMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout's own root is returned. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.top_banner_magazine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBannerMagazineBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // With a single child there is only one lookup, so any failure reports smallBannerImage.
        missingId: {
            id = R.id.smallBannerImage;
            RoundImageView smallBannerImage = rootView.findViewById(id);
            if (smallBannerImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a TopMagazineBannerLayout.
            return new TopBannerMagazineBinding((TopMagazineBannerLayout) rootView, smallBannerImage);
        }
        // Turns the missing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
