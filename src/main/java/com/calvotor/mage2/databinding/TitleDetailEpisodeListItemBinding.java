/*
 * Gives typed access to the episode list item layout, whose only bound child is an included
 * episode badge. inflate builds the view tree from that layout and passes its root to bind. bind
 * finds the badge view by id, wraps it in an EpisodeBadgeViewBinding and returns a binding, or
 * throws naming the id if the view is absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class TitleDetailEpisodeListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the included badge, so the badge's own views are reached
     * through it rather than through this class.
     */
    @NonNull
    public final EpisodeBadgeViewBinding includeEpisodeBadge;

    private TitleDetailEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpisodeBadgeViewBinding includeEpisodeBadge) {
        this.rootView = rootView;
        this.includeEpisodeBadge = includeEpisodeBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleDetailEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to addView below, so
        // attachToParent may be true only when parent is non-null.
        View root = inflater.inflate(R.layout.title_detail_episode_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleDetailEpisodeListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.includeEpisodeBadge;
            View includeEpisodeBadge = rootView.findViewById(id);
            if (includeEpisodeBadge == null) {
                break missingId;
            }
            EpisodeBadgeViewBinding binding_includeEpisodeBadge = EpisodeBadgeViewBinding.bind(includeEpisodeBadge);

            // A root that is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view error.
            return new TitleDetailEpisodeListItemBinding((ConstraintLayout) rootView,
                    binding_includeEpisodeBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
