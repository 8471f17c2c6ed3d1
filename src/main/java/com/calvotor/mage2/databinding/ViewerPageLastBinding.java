/*
 * Binds the viewer's last-page layout, a CommonViewerItemLayout holding a height adjuster, two
 * buttons and a nested section that gets its own binding. bind finds each child in order. For the
 * nested section it passes the found view to ViewerLastPageNextBinding.bind and keeps the
 * resulting binding rather than the view. Any missing child ends the chain, and the exception
 * names its ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageLastBinding implements ViewBinding {
    @NonNull
    private final CommonViewerItemLayout rootView;

    @NonNull
    public final View heightAdjuster;

    @NonNull
    public final Button viewerFavoriteButton;

    /**
     * Holds a nested binding, not a view; bind builds it from the view with ID
     * viewerNextEpisodeButton.
     */
    @NonNull
    public final ViewerLastPageNextBinding viewerNextEpisodeButton;

    @NonNull
    public final Button viewerShareButton;

    private ViewerPageLastBinding(@NonNull CommonViewerItemLayout rootView, @NonNull View heightAdjuster, @NonNull Button viewerFavoriteButton, @NonNull ViewerLastPageNextBinding viewerNextEpisodeButton, @NonNull Button viewerShareButton) {
        this.rootView = rootView;
        this.heightAdjuster = heightAdjuster;
        this.viewerFavoriteButton = viewerFavoriteButton;
        this.viewerNextEpisodeButton = viewerNextEpisodeButton;
        this.viewerShareButton = viewerShareButton;
    }

    @Override
    @NonNull
    public CommonViewerItemLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewerPageLastBinding bind(@NonNull View rootView) {
        // id tracks the ID being tried, so a failure reports the first missing one. For example,
        // with heightAdjuster present but viewerFavoriteButton absent, the message names
        // viewerFavoriteButton.
        int id = R.id.heightAdjuster;
        View heightAdjuster = rootView.findViewById(id);
        if (heightAdjuster != null) {
            id = R.id.viewerFavoriteButton;
            Button viewerFavoriteButton = (Button) rootView.findViewById(id);
            if (viewerFavoriteButton != null) {
                id = R.id.viewerNextEpisodeButton;
                // Looked up as a plain View so that the nested binding, not this method, resolves
                // that section's children.
                View nextEpisodeView = rootView.findViewById(id);
                if (nextEpisodeView != null) {
                    // The nested bind runs before the share button is looked up; anything it
                    // throws propagates out of this method without reaching the missing-ID message
                    // below.
                    ViewerLastPageNextBinding viewerNextEpisodeButton = ViewerLastPageNextBinding.bind(nextEpisodeView);
                    id = R.id.viewerShareButton;
                    Button viewerShareButton = (Button) rootView.findViewById(id);
                    if (viewerShareButton != null) {
                        // The root must be a CommonViewerItemLayout or this cast throws
                        // ClassCastException; it runs only after every child, including the nested
                        // binding, is ready.
                        return new ViewerPageLastBinding((CommonViewerItemLayout)rootView, heightAdjuster, viewerFavoriteButton, viewerNextEpisodeButton, viewerShareButton);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerPageLastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerPageLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params without attaching; addView below attaches the root
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.viewer_page_last, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after attaching, so a missing child throws after the root is already in
        // parent.
        return bind(root);
    }
}
