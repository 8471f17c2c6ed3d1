/*
 * Holds typed references to the views of the episode list layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an inflated view straight to bind. bind looks up each
 * required child by resource id in a fixed order. On the first child that is absent it throws a
 * NullPointerException naming that id; otherwise it calls the private constructor, which only
 * stores the references. All fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

/**
 * Implements ViewBinding, so code that handles bindings in general can reach the root through
 * getRoot.
 */
public final class FragmentEpisodeListForTitleDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the same object is also exposed as
     * episodeListForTitleDetailConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView episodeListForTitleDetailEvdaNorButton;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout episodeListForTitleDetailConstraintLayout;

    @NonNull
    public final RecyclerView episodeListForTitleDetailRecyclerView;

    @NonNull
    public final View episodeListForTitleDetailSeparator;

    @NonNull
    public final CheckedTextView episodeListForTitleDetailSortOrderFirstText;

    @NonNull
    public final CheckedTextView episodeListForTitleDetailSortOrderLatestText;

    @NonNull
    public final ImageView episodeListForTitleDetailSortSeparator;

    @NonNull
    public final TextView episodeListForTitleDetailTotalEpisodeCountText;

    /**
     * Private, so instances only come from bind, which has already checked that none of the
     * looked-up arguments is null.
     */
    private FragmentEpisodeListForTitleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView episodeListForTitleDetailEvdaNorButton,
            @NonNull ConstraintLayout episodeListForTitleDetailConstraintLayout,
            @NonNull RecyclerView episodeListForTitleDetailRecyclerView,
            @NonNull View episodeListForTitleDetailSeparator,
            @NonNull CheckedTextView episodeListForTitleDetailSortOrderFirstText,
            @NonNull CheckedTextView episodeListForTitleDetailSortOrderLatestText,
            @NonNull ImageView episodeListForTitleDetailSortSeparator,
            @NonNull TextView episodeListForTitleDetailTotalEpisodeCountText) {
        this.rootView = rootView;
        this.episodeListForTitleDetailEvdaNorButton = episodeListForTitleDetailEvdaNorButton;
        this.episodeListForTitleDetailConstraintLayout = episodeListForTitleDetailConstraintLayout;
        this.episodeListForTitleDetailRecyclerView = episodeListForTitleDetailRecyclerView;
        this.episodeListForTitleDetailSeparator = episodeListForTitleDetailSeparator;
        this.episodeListForTitleDetailSortOrderFirstText = episodeListForTitleDetailSortOrderFirstText;
        this.episodeListForTitleDetailSortOrderLatestText = episodeListForTitleDetailSortOrderLatestText;
        this.episodeListForTitleDetailSortSeparator = episodeListForTitleDetailSortSeparator;
        this.episodeListForTitleDetailTotalEpisodeCountText = episodeListForTitleDetailTotalEpisodeCountText;
    }

    /**
     * Narrows the return type to ConstraintLayout, which holds because bind casts the root to that
     * type before construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and takes no layout params from a
     * container.
     */
    @NonNull
    public static FragmentEpisodeListForTitleDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, because addView is then called on
     * it and a null parent throws NullPointerException.
     */
    @NonNull
    public static FragmentEpisodeListForTitleDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the parent's type,
        // while attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_episode_list_for_title_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The result is bound the same way as a view handed to bind directly, so a missing child
        // fails here too.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts below throw ClassCastException;
     * findViewById searches rootView and all its descendants.
     */
    @NonNull
    public static FragmentEpisodeListForTitleDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, id keeps its resource id for the error message.
        int id;
        // Each failed lookup breaks out of this labelled block to the error code after it and
        // skips the remaining lookups; the block ends normally only through the return.
        missingId: {
            id = R.id.episodeListForTitleDetailEvdaNorButton;
            // findViewById infers TextView from the variable's type, so a view with this id but
            // another class throws ClassCastException here rather than being reported as missing.
            TextView episodeListForTitleDetailEvdaNorButton = rootView.findViewById(id);
            // Example: if the layout lacks this button, id still holds
            // R.id.episodeListForTitleDetailEvdaNorButton, so the message names that button and no
            // later view is checked.
            if (episodeListForTitleDetailEvdaNorButton == null) {
                break missingId;
            }
            // Needs no null check because it is the root view cast, never a lookup result; a root
            // of another class fails here only after the first lookup has passed.
            ConstraintLayout episodeListForTitleDetailConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.episodeListForTitleDetailRecyclerView;
            RecyclerView episodeListForTitleDetailRecyclerView = rootView.findViewById(id);
            if (episodeListForTitleDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.episodeListForTitleDetailSeparator;
            View episodeListForTitleDetailSeparator = rootView.findViewById(id);
            if (episodeListForTitleDetailSeparator == null) {
                break missingId;
            }

            id = R.id.episodeListForTitleDetailSortOrderFirstText;
            CheckedTextView episodeListForTitleDetailSortOrderFirstText = rootView.findViewById(id);
            if (episodeListForTitleDetailSortOrderFirstText == null) {
                break missingId;
            }

            id = R.id.episodeListForTitleDetailSortOrderLatestText;
            CheckedTextView episodeListForTitleDetailSortOrderLatestText = rootView.findViewById(id);
            if (episodeListForTitleDetailSortOrderLatestText == null) {
                break missingId;
            }

            id = R.id.episodeListForTitleDetailSortSeparator;
            ImageView episodeListForTitleDetailSortSeparator = rootView.findViewById(id);
            if (episodeListForTitleDetailSortSeparator == null) {
                break missingId;
            }

            id = R.id.episodeListForTitleDetailTotalEpisodeCountText;
            TextView episodeListForTitleDetailTotalEpisodeCountText = rootView.findViewById(id);
            if (episodeListForTitleDetailTotalEpisodeCountText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so every constructor argument is
            // non-null.
            return new FragmentEpisodeListForTitleDetailBinding((ConstraintLayout) rootView,
                    episodeListForTitleDetailEvdaNorButton, episodeListForTitleDetailConstraintLayout,
                    episodeListForTitleDetailRecyclerView, episodeListForTitleDetailSeparator,
                    episodeListForTitleDetailSortOrderFirstText, episodeListForTitleDetailSortOrderLatestText,
                    episodeListForTitleDetailSortSeparator, episodeListForTitleDetailTotalEpisodeCountText);
        }
        // getResourceName turns the id into its full name in package:type/entry form; an id
        // unknown to these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception instead of returning a binding with null
        // fields, so callers must supply a layout with all seven ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
