/*
 * Binds the page indicator layout, a ConstraintLayout holding two text views and a plain view, to
 * typed fields. inflate creates the layout and hands the root to bind. bind requires all three
 * children and fails with the first missing ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ViewerPageIndicatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView currentPageText;

    @NonNull
    public final View pageFractionalBar;

    @NonNull
    public final TextView totalPageText;

    /**
     * Same object as rootView: bind casts the root once more and stores it here.
     */
    @NonNull
    public final ConstraintLayout viewerIndicatorCenterLayout;

    private ViewerPageIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentPageText, @NonNull View pageFractionalBar, @NonNull TextView totalPageText, @NonNull ConstraintLayout viewerIndicatorCenterLayout) {
        this.rootView = rootView;
        this.currentPageText = currentPageText;
        this.pageFractionalBar = pageFractionalBar;
        this.totalPageText = totalPageText;
        this.viewerIndicatorCenterLayout = viewerIndicatorCenterLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewerPageIndicatorBinding bind(@NonNull View rootView) {
        // The order is currentPageText, pageFractionalBar, then totalPageText. For example, with
        // both pageFractionalBar and totalPageText absent, only pageFractionalBar is reported.
        int id = R.id.currentPageText;
        TextView currentPageText = (TextView) rootView.findViewById(id);
        if (currentPageText != null) {
            id = R.id.pageFractionalBar;
            View pageFractionalBar = rootView.findViewById(id);
            if (pageFractionalBar != null) {
                id = R.id.totalPageText;
                TextView totalPageText = (TextView) rootView.findViewById(id);
                if (totalPageText != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException;
                    // it is reached only after all three children were found.
                    ConstraintLayout viewerIndicatorCenterLayout = (ConstraintLayout) rootView;
                    return new ViewerPageIndicatorBinding((ConstraintLayout)rootView, currentPageText, pageFractionalBar, totalPageText, viewerIndicatorCenterLayout);
                }
            }
        }

        // id still holds the ID whose lookup failed, and getResourceName turns it into its
        // "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.viewer_page_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
