/*
 * Binds the viewer's control overlay, a ConstraintLayout, to typed fields for its thirteen
 * children: five text views, two image views, a seek bar, a recycler view, a button, a plain view
 * and two custom views. inflate creates the layout from its resource and passes the root to bind.
 * bind looks up the thirteen children in alphabetical order of their IDs inside one labelled
 * block. It returns a binding only when every child is present; a failed lookup leaves the block
 * and throws with the missing ID. Fields are final and set once in the private constructor, which
 * only bind calls.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CenterIndicatorView;
import com.calvotor.mage2.ui.viewer.common.views.DisableTouchEventView;

public final class ViewerPageControllerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view type with this ID satisfies the binding.
     */
    @NonNull
    public final View bottomIndicator;

    @NonNull
    public final CenterIndicatorView centerIndicatorView;

    @NonNull
    public final AppCompatButton closeButton;

    /**
     * bind only finds this list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView episodeListView;

    @NonNull
    public final TextView magazineTitleView;

    @NonNull
    public final ImageView nextButton;

    /**
     * bind leaves the range, progress and listener as the layout defines them.
     */
    @NonNull
    public final SeekBar pageSeekBar;

    @NonNull
    public final ImageView prevButton;

    /**
     * Typed as TextView, not Button, so the view at this ID only needs to be a TextView or
     * subclass.
     */
    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DisableTouchEventView topTitleView;

    /**
     * Like shareButton, typed as TextView, so a plain TextView in the layout satisfies it.
     */
    @NonNull
    public final TextView viewerModeButton;

    /**
     * Private so instances come only from bind after all lookups succeed, which is what makes
     * every field non-null.
     */
    private ViewerPageControllerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomIndicator,
            @NonNull CenterIndicatorView centerIndicatorView,
            @NonNull AppCompatButton closeButton,
            @NonNull RecyclerView episodeListView,
            @NonNull TextView magazineTitleView,
            @NonNull ImageView nextButton,
            @NonNull SeekBar pageSeekBar,
            @NonNull ImageView prevButton,
            @NonNull TextView shareButton,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull DisableTouchEventView topTitleView,
            @NonNull TextView viewerModeButton) {
        this.rootView = rootView;
        this.bottomIndicator = bottomIndicator;
        this.centerIndicatorView = centerIndicatorView;
        this.closeButton = closeButton;
        this.episodeListView = episodeListView;
        this.magazineTitleView = magazineTitleView;
        this.nextButton = nextButton;
        this.pageSeekBar = pageSeekBar;
        this.prevButton = prevButton;
        this.shareButton = shareButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topTitleView = topTitleView;
        this.viewerModeButton = viewerModeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewerPageControllerBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw after it can read the last ID tried.
        int id;
        missingId: {
            // Lookups follow alphabetical ID order and stop at the first null. For example, if
            // closeButton and topTitleView are both missing, the chain ends at closeButton and
            // only that ID is reported.
            id = R.id.bottomIndicator;
            // findViewById is generic here, so each assignment casts implicitly; a view of the
            // wrong type at an ID throws ClassCastException instead of the missing-view exception.
            View bottomIndicator = rootView.findViewById(id);
            if (bottomIndicator != null) {
                id = R.id.centerIndicatorView;
                CenterIndicatorView centerIndicatorView = rootView.findViewById(id);
                if (centerIndicatorView != null) {
                    id = R.id.closeButton;
                    AppCompatButton closeButton = rootView.findViewById(id);
                    if (closeButton != null) {
                        id = R.id.episodeListView;
                        RecyclerView episodeListView = rootView.findViewById(id);
                        if (episodeListView != null) {
                            id = R.id.magazineTitleView;
                            TextView magazineTitleView = rootView.findViewById(id);
                            if (magazineTitleView != null) {
                                id = R.id.nextButton;
                                ImageView nextButton = rootView.findViewById(id);
                                if (nextButton != null) {
                                    id = R.id.pageSeekBar;
                                    SeekBar pageSeekBar = rootView.findViewById(id);
                                    if (pageSeekBar != null) {
                                        id = R.id.prevButton;
                                        ImageView prevButton = rootView.findViewById(id);
                                        if (prevButton != null) {
                                            id = R.id.shareButton;
                                            TextView shareButton = rootView.findViewById(id);
                                            if (shareButton != null) {
                                                id = R.id.subtitleText;
                                                TextView subtitleText = rootView.findViewById(id);
                                                if (subtitleText != null) {
                                                    id = R.id.titleText;
                                                    TextView titleText = rootView.findViewById(id);
                                                    if (titleText != null) {
                                                        id = R.id.topTitleView;
                                                        DisableTouchEventView topTitleView = rootView.findViewById(id);
                                                        if (topTitleView != null) {
                                                            id = R.id.viewerModeButton;
                                                            TextView viewerModeButton = rootView.findViewById(id);
                                                            if (viewerModeButton != null) {
                                                                // The root cast to ConstraintLayout happens only
                                                                // after all thirteen children were found; a root of
                                                                // another type throws ClassCastException here.
                                                                return new ViewerPageControllerBinding(
                                                                        (ConstraintLayout) rootView,
                                                                        bottomIndicator,
                                                                        centerIndicatorView,
                                                                        closeButton,
                                                                        episodeListView,
                                                                        magazineTitleView,
                                                                        nextButton,
                                                                        pageSeekBar,
                                                                        prevButton,
                                                                        shareButton,
                                                                        subtitleText,
                                                                        titleText,
                                                                        topTitleView,
                                                                        viewerModeButton);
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
            }
            // Reached by falling out of any failed null check; the break leaves the block so the
            // throw below runs.
            break missingId;
        }
        // getResourceName gives the "package:type/entry" name of the ID that failed, for example
        // one ending in "id/pageSeekBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewerPageControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerPageControllerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching happens through addView below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.viewer_page_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws even though the root is already in
        // parent.
        return bind(root);
    }
}
