/*
 * Gives typed access to the views in the title detail bottom layout, whose root is a
 * TitleDetailBottomContentsLayout. The layout holds three sections (author titles, recommendations
 * and event info), each with a Group, a separator, a heading text and a RecyclerView. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up all twelve
 * children in a fixed order, wraps each of the three separators in a ListSeparatorBinding, and
 * returns a binding or throws naming the first id it could not find. Fields are set once in the
 * private constructor.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailBottomContentsLayout;

public final class TitleDetailBottomBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot with its own class, so callers of getRoot get a
     * TitleDetailBottomContentsLayout without casting.
     */
    @NonNull
    private final TitleDetailBottomContentsLayout rootView;

    @NonNull
    public final RecyclerView authorTitleRecyclerView;

    /**
     * Groups are ConstraintLayout helpers that hold no content of their own; changing a Group's
     * visibility applies to the views it references in the layout.
     */
    @NonNull
    public final Group titleDetailAuthorItemArea;

    /**
     * This and the other two separator fields hold nested ListSeparatorBinding objects, not raw
     * views, so each separator's inner views are reached through its binding.
     */
    @NonNull
    public final ListSeparatorBinding titleDetailAuthorItemBottomSeparator;

    @NonNull
    public final TextView titleDetailAuthorItemText;

    @NonNull
    public final Group titleDetailRecommendArea;

    @NonNull
    public final ListSeparatorBinding titleDetailRecommendAreaBottomSeparator;

    @NonNull
    public final TextView titleDetailRecommendAreaText;

    @NonNull
    public final Group titleEventInfoArea;

    @NonNull
    public final ListSeparatorBinding titleEventInfoBottomSeparator;

    /**
     * RecyclerViews are found and exposed as they are; no adapter or layout manager is set on them
     * here, which is left to the caller.
     */
    @NonNull
    public final RecyclerView titleEventInfoRecyclerView;

    @NonNull
    public final TextView titleEventInfoText;

    @NonNull
    public final RecyclerView titleRecommendRecyclerView;

    /**
     * Several parameters share a type, three each of RecyclerView, Group, TextView and
     * ListSeparatorBinding, so swapping two of the same type still compiles yet binds the wrong
     * view; keep the argument order in bind matching this list.
     */
    private TitleDetailBottomBinding(@NonNull TitleDetailBottomContentsLayout rootView,
            @NonNull RecyclerView authorTitleRecyclerView, @NonNull Group titleDetailAuthorItemArea,
            @NonNull ListSeparatorBinding titleDetailAuthorItemBottomSeparator,
            @NonNull TextView titleDetailAuthorItemText,
            @NonNull Group titleDetailRecommendArea,
            @NonNull ListSeparatorBinding titleDetailRecommendAreaBottomSeparator,
            @NonNull TextView titleDetailRecommendAreaText, @NonNull Group titleEventInfoArea,
            @NonNull ListSeparatorBinding titleEventInfoBottomSeparator,
            @NonNull RecyclerView titleEventInfoRecyclerView,
            @NonNull TextView titleEventInfoText, @NonNull RecyclerView titleRecommendRecyclerView) {
        this.rootView = rootView;
        this.authorTitleRecyclerView = authorTitleRecyclerView;
        this.titleDetailAuthorItemArea = titleDetailAuthorItemArea;
        this.titleDetailAuthorItemBottomSeparator = titleDetailAuthorItemBottomSeparator;
        this.titleDetailAuthorItemText = titleDetailAuthorItemText;
        this.titleDetailRecommendArea = titleDetailRecommendArea;
        this.titleDetailRecommendAreaBottomSeparator = titleDetailRecommendAreaBottomSeparator;
        this.titleDetailRecommendAreaText = titleDetailRecommendAreaText;
        this.titleEventInfoArea = titleEventInfoArea;
        this.titleEventInfoBottomSeparator = titleEventInfoBottomSeparator;
        this.titleEventInfoRecyclerView = titleEventInfoRecyclerView;
        this.titleEventInfoText = titleEventInfoText;
        this.titleRecommendRecyclerView = titleRecommendRecyclerView;
    }

    @Override
    @NonNull
    public TitleDetailBottomContentsLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only takes the parent for layout params; attaching is done by addView
        // below, so attachToParent may be true only when parent is non-null.
        View root = inflater.inflate(R.layout.title_detail_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleDetailBottomBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            // Lookups follow the field order, so when several views are missing only the first in
            // this sequence is reported; with both titleDetailRecommendArea and titleEventInfoText
            // absent, the error names titleDetailRecommendArea.
            id = R.id.authorTitleRecyclerView;
            RecyclerView authorTitleRecyclerView = rootView.findViewById(id);
            if (authorTitleRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleDetailAuthorItemArea;
            Group titleDetailAuthorItemArea = rootView.findViewById(id);
            if (titleDetailAuthorItemArea == null) {
                break missingId;
            }

            id = R.id.titleDetailAuthorItemBottomSeparator;
            View titleDetailAuthorItemBottomSeparator = rootView.findViewById(id);
            if (titleDetailAuthorItemBottomSeparator == null) {
                break missingId;
            }
            // The separator is wrapped as soon as it is found, before the remaining lookups, so a
            // later missing view discards this nested binding along with the others.
            ListSeparatorBinding binding_titleDetailAuthorItemBottomSeparator = ListSeparatorBinding.bind(titleDetailAuthorItemBottomSeparator);

            id = R.id.titleDetailAuthorItemText;
            TextView titleDetailAuthorItemText = rootView.findViewById(id);
            if (titleDetailAuthorItemText == null) {
                break missingId;
            }

            id = R.id.titleDetailRecommendArea;
            Group titleDetailRecommendArea = rootView.findViewById(id);
            if (titleDetailRecommendArea == null) {
                break missingId;
            }

            id = R.id.titleDetailRecommendAreaBottomSeparator;
            View titleDetailRecommendAreaBottomSeparator = rootView.findViewById(id);
            if (titleDetailRecommendAreaBottomSeparator == null) {
                break missingId;
            }
            ListSeparatorBinding binding_titleDetailRecommendAreaBottomSeparator = ListSeparatorBinding.bind(titleDetailRecommendAreaBottomSeparator);

            id = R.id.titleDetailRecommendAreaText;
            TextView titleDetailRecommendAreaText = rootView.findViewById(id);
            if (titleDetailRecommendAreaText == null) {
                break missingId;
            }

            id = R.id.titleEventInfoArea;
            Group titleEventInfoArea = rootView.findViewById(id);
            if (titleEventInfoArea == null) {
                break missingId;
            }

            id = R.id.titleEventInfoBottomSeparator;
            View titleEventInfoBottomSeparator = rootView.findViewById(id);
            if (titleEventInfoBottomSeparator == null) {
                break missingId;
            }
            ListSeparatorBinding binding_titleEventInfoBottomSeparator = ListSeparatorBinding.bind(titleEventInfoBottomSeparator);

            id = R.id.titleEventInfoRecyclerView;
            RecyclerView titleEventInfoRecyclerView = rootView.findViewById(id);
            if (titleEventInfoRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleEventInfoText;
            TextView titleEventInfoText = rootView.findViewById(id);
            if (titleEventInfoText == null) {
                break missingId;
            }

            id = R.id.titleRecommendRecyclerView;
            RecyclerView titleRecommendRecyclerView = rootView.findViewById(id);
            if (titleRecommendRecyclerView == null) {
                break missingId;
            }

            // The cast demands that the root be a TitleDetailBottomContentsLayout; a root of any
            // other class throws ClassCastException instead of the missing-view error.
            return new TitleDetailBottomBinding((TitleDetailBottomContentsLayout) rootView,
                    authorTitleRecyclerView, titleDetailAuthorItemArea,
                    binding_titleDetailAuthorItemBottomSeparator, titleDetailAuthorItemText,
                    titleDetailRecommendArea, binding_titleDetailRecommendAreaBottomSeparator,
                    titleDetailRecommendAreaText, titleEventInfoArea,
                    binding_titleEventInfoBottomSeparator, titleEventInfoRecyclerView,
                    titleEventInfoText, titleRecommendRecyclerView);
        }
        // getResourceName turns the numeric id left by the failing lookup into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
