/*
 * Binds the flexible-link ad page layout to typed fields: a height adjuster, ten plain link views,
 * an image, and the root CommonViewerItemLayout exposed twice. inflate builds the layout from its
 * resource and hands the root to bind. bind resolves every child by ID in a single nested chain;
 * only when all twelve lookups succeed does it build a binding, and otherwise the exception names
 * the first ID that was not found. The link fields are plain View references, so any view type in
 * the layout satisfies them.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageAdFlexibleLinkBinding implements ViewBinding {
    @NonNull
    private final CommonViewerItemLayout rootView;

    @NonNull
    public final View heightAdjuster;

    /**
     * Links are looked up in name order, link1, link10, then link2 through link9, so link10 is
     * checked second rather than last.
     */
    @NonNull
    public final View link1;

    @NonNull
    public final View link10;

    @NonNull
    public final View link2;

    @NonNull
    public final View link3;

    @NonNull
    public final View link4;

    @NonNull
    public final View link5;

    @NonNull
    public final View link6;

    @NonNull
    public final View link7;

    @NonNull
    public final View link8;

    @NonNull
    public final View link9;

    @NonNull
    public final ImageView viewerAdFlexibleImage;

    /**
     * Same object as rootView: bind casts the root a second time and stores it here.
     */
    @NonNull
    public final CommonViewerItemLayout viewerPageAdFlexibleLinkCommonViewerItemLayout;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private ViewerPageAdFlexibleLinkBinding(@NonNull CommonViewerItemLayout rootView, @NonNull View heightAdjuster, @NonNull View link1, @NonNull View link10, @NonNull View link2, @NonNull View link3, @NonNull View link4, @NonNull View link5, @NonNull View link6, @NonNull View link7, @NonNull View link8, @NonNull View link9, @NonNull ImageView viewerAdFlexibleImage, @NonNull CommonViewerItemLayout viewerPageAdFlexibleLinkCommonViewerItemLayout) {
        this.rootView = rootView;
        this.heightAdjuster = heightAdjuster;
        this.link1 = link1;
        this.link10 = link10;
        this.link2 = link2;
        this.link3 = link3;
        this.link4 = link4;
        this.link5 = link5;
        this.link6 = link6;
        this.link7 = link7;
        this.link8 = link8;
        this.link9 = link9;
        this.viewerAdFlexibleImage = viewerAdFlexibleImage;
        this.viewerPageAdFlexibleLinkCommonViewerItemLayout = viewerPageAdFlexibleLinkCommonViewerItemLayout;
    }

    @Override
    @NonNull
    public CommonViewerItemLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewerPageAdFlexibleLinkBinding bind(@NonNull View rootView) {
        // child is reused for each lookup and copied into its named local only after the null
        // check, while id tracks the ID being tried. For example, if link1 and link10 exist but
        // link2 is absent, the chain stops at the link2 check with id equal to R.id.link2, and the
        // message names link2 even if later links are also missing.
        int id = R.id.heightAdjuster;
        View child = rootView.findViewById(id);
        if (child != null) {
            View heightAdjuster = child;
            id = R.id.link1;
            child = rootView.findViewById(id);
            if (child != null) {
                View link1 = child;
                id = R.id.link10;
                child = rootView.findViewById(id);
                if (child != null) {
                    View link10 = child;
                    id = R.id.link2;
                    child = rootView.findViewById(id);
                    if (child != null) {
                        View link2 = child;
                        id = R.id.link3;
                        child = rootView.findViewById(id);
                        if (child != null) {
                            View link3 = child;
                            id = R.id.link4;
                            child = rootView.findViewById(id);
                            if (child != null) {
                                View link4 = child;
                                id = R.id.link5;
                                child = rootView.findViewById(id);
                                if (child != null) {
                                    View link5 = child;
                                    id = R.id.link6;
                                    child = rootView.findViewById(id);
                                    if (child != null) {
                                        View link6 = child;
                                        id = R.id.link7;
                                        child = rootView.findViewById(id);
                                        if (child != null) {
                                            View link7 = child;
                                            id = R.id.link8;
                                            child = rootView.findViewById(id);
                                            if (child != null) {
                                                View link8 = child;
                                                id = R.id.link9;
                                                child = rootView.findViewById(id);
                                                if (child != null) {
                                                    View link9 = child;
                                                    id = R.id.viewerAdFlexibleImage;
                                                    // The image is the only child looked up with a
                                                    // specific type; the generic findViewById casts
                                                    // implicitly, so a non-ImageView at this ID throws
                                                    // ClassCastException.
                                                    ImageView viewerAdFlexibleImage = rootView.findViewById(id);
                                                    if (viewerAdFlexibleImage != null) {
                                                        // The cast throws ClassCastException when the root
                                                        // is not a CommonViewerItemLayout; it runs only
                                                        // after all twelve children were found.
                                                        CommonViewerItemLayout viewerPageAdFlexibleLinkCommonViewerItemLayout = (CommonViewerItemLayout) rootView;
                                                        return new ViewerPageAdFlexibleLinkBinding((CommonViewerItemLayout) rootView, heightAdjuster, link1, link10, link2, link3, link4, link5, link6, link7, link8, link9, viewerAdFlexibleImage, viewerPageAdFlexibleLinkCommonViewerItemLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the ID into its "package:type/entry" form for the message; for an
        // ID with no such resource it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerPageAdFlexibleLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout params from a parent; the
        // caller adds it somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerPageAdFlexibleLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params, but the root is not attached here; the explicit
        // addView below does that and needs a non-null parent.
        View root = inflater.inflate(R.layout.viewer_page_ad_flexible_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attaching, so a missing child throws after the root has already been
        // added to parent.
        return bind(root);
    }
}
