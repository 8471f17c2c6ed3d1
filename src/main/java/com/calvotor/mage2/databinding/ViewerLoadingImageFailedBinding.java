/*
 * Wraps the layout shown when a viewer image fails to load, giving typed access to its image and
 * its sync view. Callers either inflate the layout, which hands the new root to bind, or call bind
 * on a view that already exists. bind looks up each child by ID and throws if one is absent, so a
 * returned binding always holds every required view.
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

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

public final class ViewerLoadingImageFailedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewerLoadingFailedImage;

    /**
     * Same object as rootView: bind casts the root view once and stores it in both fields.
     */
    @NonNull
    public final ConstraintLayout viewerLoadingFailedLayout;

    @NonNull
    public final ImageCenteredTextView viewerLoadingFailedSyncButton;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; that is what
     * lets all fields be non-null.
     */
    private ViewerLoadingImageFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewerLoadingFailedImage, @NonNull ConstraintLayout viewerLoadingFailedLayout, @NonNull ImageCenteredTextView viewerLoadingFailedSyncButton) {
        this.rootView = rootView;
        this.viewerLoadingFailedImage = viewerLoadingFailedImage;
        this.viewerLoadingFailedLayout = viewerLoadingFailedLayout;
        this.viewerLoadingFailedSyncButton = viewerLoadingFailedSyncButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewerLoadingImageFailedBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and id always holds the ID being tried, so a failure
        // reports the first missing view. For example, a present image but absent sync view leaves
        // id at R.id.viewerLoadingFailedSyncButton, and that name ends up in the message.
        int id = R.id.viewerLoadingFailedImage;
        ImageView viewerLoadingFailedImage = (ImageView) rootView.findViewById(id);
        if (viewerLoadingFailedImage != null) {
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // instead of the missing-view exception.
            ConstraintLayout viewerLoadingFailedLayout = (ConstraintLayout) rootView;
            id = R.id.viewerLoadingFailedSyncButton;
            ImageCenteredTextView viewerLoadingFailedSyncButton = (ImageCenteredTextView) rootView.findViewById(id);
            if (viewerLoadingFailedSyncButton != null) {
                return new ViewerLoadingImageFailedBinding((ConstraintLayout)rootView, viewerLoadingFailedImage, viewerLoadingFailedLayout, viewerLoadingFailedSyncButton);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerLoadingImageFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerLoadingImageFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching the root;
        // attaching is done explicitly below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.viewer_loading_image_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
