/*
 * Binds the viewer's ad page layout, whose root is a CommonViewerItemLayout, to typed fields for a
 * height adjuster view, an optional spacer, a button and an image. inflate builds the layout and
 * passes its root to bind. bind looks up each child, accepts a missing spacer, and throws for any
 * other missing child.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageAdBinding implements ViewBinding {

    @NonNull
    private final CommonViewerItemLayout rootView;

    @NonNull
    public final View heightAdjuster;

    /**
     * Null when the layout in use has no view with this ID, so callers must check it before use.
     */
    @Nullable
    public final Space space;

    @NonNull
    public final Button viewerAdButton;

    @NonNull
    public final ImageView viewerAdImage;

    private ViewerPageAdBinding(
            @NonNull CommonViewerItemLayout rootView,
            @NonNull View heightAdjuster,
            @Nullable Space space,
            @NonNull Button viewerAdButton,
            @NonNull ImageView viewerAdImage) {
        this.rootView = rootView;
        this.heightAdjuster = heightAdjuster;
        this.space = space;
        this.viewerAdButton = viewerAdButton;
        this.viewerAdImage = viewerAdImage;
    }

    @Override
    @NonNull
    public CommonViewerItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewerPageAdBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit: falling out of the nested ifs
        // reaches the break, and control goes to the throw with id still naming the view that was
        // not found.
        missingId: {
            id = R.id.heightAdjuster;
            View heightAdjuster = rootView.findViewById(id);
            if (heightAdjuster != null) {
                // The space view is optional and may be absent in some layout variants
                id = R.id.space;
                Space space = rootView.findViewById(id);
                // Overwrites the space ID without any null check on space, so the space ID is
                // never the one reported as missing.
                id = R.id.viewerAdButton;
                Button viewerAdButton = rootView.findViewById(id);
                if (viewerAdButton != null) {
                    id = R.id.viewerAdImage;
                    ImageView viewerAdImage = rootView.findViewById(id);
                    if (viewerAdImage != null) {
                        // The root must be a CommonViewerItemLayout or this cast throws
                        // ClassCastException; it is reached only after all three required children
                        // were found.
                        return new ViewerPageAdBinding((CommonViewerItemLayout) rootView, heightAdjuster, space,
                                viewerAdButton, viewerAdImage);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name for the message,
        // for example ending in "id/viewerAdImage" when only the image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerPageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerPageAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then calling addView lets parent supply layout params
        // first, but parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.viewer_page_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
