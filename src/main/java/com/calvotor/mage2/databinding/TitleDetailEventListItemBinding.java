/*
 * Gives typed access to the event list item layout: an included episode badge and a thumbnail
 * image. inflate builds the view tree from that layout and hands its root to bind. bind finds the
 * badge view and wraps it in an EpisodeBadgeViewBinding, then finds the thumbnail, and returns a
 * binding or throws naming the first id it could not find.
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

public final class TitleDetailEventListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included badge, so the badge's views are reached through it rather
     * than as a raw view.
     */
    @NonNull
    public final EpisodeBadgeViewBinding includeEpisodeBadge;

    @NonNull
    public final ImageView titleDetailEventItemThumbnail;

    private TitleDetailEventListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpisodeBadgeViewBinding includeEpisodeBadge,
            @NonNull ImageView titleDetailEventItemThumbnail) {
        this.rootView = rootView;
        this.includeEpisodeBadge = includeEpisodeBadge;
        this.titleDetailEventItemThumbnail = titleDetailEventItemThumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleDetailEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailEventListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below does the attaching, so
        // attachToParent may be true only when parent is non-null.
        View root = inflater.inflate(R.layout.title_detail_event_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleDetailEventListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.includeEpisodeBadge;
            View includeEpisodeBadge = rootView.findViewById(id);
            if (includeEpisodeBadge == null) {
                break missingId;
            }
            // The badge is wrapped before the thumbnail is checked; if the thumbnail is then
            // missing, this binding is dropped and the error names the thumbnail's id.
            EpisodeBadgeViewBinding binding_includeEpisodeBadge = EpisodeBadgeViewBinding.bind(includeEpisodeBadge);

            id = R.id.titleDetailEventItemThumbnail;
            ImageView titleDetailEventItemThumbnail = rootView.findViewById(id);
            if (titleDetailEventItemThumbnail == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; a root of any other class throws
            // ClassCastException.
            return new TitleDetailEventListItemBinding((ConstraintLayout) rootView,
                    binding_includeEpisodeBadge, titleDetailEventItemThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
