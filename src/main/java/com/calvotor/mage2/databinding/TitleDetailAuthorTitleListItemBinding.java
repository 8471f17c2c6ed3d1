/*
 * Gives typed access to the views of the author title list item layout: a campaign text, a round
 * image and a title text. inflate builds the view tree from that layout and passes its root to
 * bind. bind finds the three views by id in that order and returns a binding, or throws naming the
 * first id that was not found.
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
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class TitleDetailAuthorTitleListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authorTitleCampaignText;

    /**
     * Typed as RoundImageView, so the view with this id in the layout has to be that class or a
     * subclass of it.
     */
    @NonNull
    public final RoundImageView authorTitleImage;

    @NonNull
    public final TextView authorTitleText;

    private TitleDetailAuthorTitleListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView authorTitleCampaignText, @NonNull RoundImageView authorTitleImage,
            @NonNull TextView authorTitleText) {
        this.rootView = rootView;
        this.authorTitleCampaignText = authorTitleCampaignText;
        this.authorTitleImage = authorTitleImage;
        this.authorTitleText = authorTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleDetailAuthorTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the view detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailAuthorTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true, addView below
        // does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.title_detail_author_title_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleDetailAuthorTitleListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.authorTitleCampaignText;
            TextView authorTitleCampaignText = rootView.findViewById(id);
            if (authorTitleCampaignText == null) {
                break missingId;
            }

            id = R.id.authorTitleImage;
            // findViewById infers its return type from the variable, so a view of another class
            // under this id throws ClassCastException on assignment rather than reaching the
            // missing-view error.
            RoundImageView authorTitleImage = rootView.findViewById(id);
            if (authorTitleImage == null) {
                break missingId;
            }

            id = R.id.authorTitleText;
            TextView authorTitleText = rootView.findViewById(id);
            if (authorTitleText == null) {
                break missingId;
            }

            return new TitleDetailAuthorTitleListItemBinding((ConstraintLayout) rootView,
                    authorTitleCampaignText, authorTitleImage, authorTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
