/*
 * Binds the views of the small-thumbnail title list item components into final fields, with a root
 * that is whatever view the caller supplies. inflate adds the layout's views straight into the
 * given parent and then binds that parent, so the parent itself becomes the root. bind alone does
 * the same lookups on a view that already holds them. Lookups run in a fixed order, and the first
 * id with no view stops them and raises a NullPointerException naming that id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

import java.util.Objects;

public final class TitleListItemSmallThumbComponentsBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root can be the caller's container rather than a view from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView accentText;

    @NonNull
    public final TextView additionalText;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView favoriteNum;

    @NonNull
    public final TextView freeEpisodesText;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final View listSeparator;

    @NonNull
    public final RoundImageView originalBadge;

    @NonNull
    public final ImageView supportIcon;

    @NonNull
    public final TextView supportNum;

    @NonNull
    public final TextView titleNameText;

    private TitleListItemSmallThumbComponentsBinding(@NonNull View rootView,
            @NonNull TextView accentText, @NonNull TextView additionalText,
            @NonNull ImageView favoriteIcon, @NonNull TextView favoriteNum,
            @NonNull TextView freeEpisodesText, @NonNull RoundImageView image,
            @NonNull View listSeparator, @NonNull RoundImageView originalBadge,
            @NonNull ImageView supportIcon, @NonNull TextView supportNum,
            @NonNull TextView titleNameText) {
        this.rootView = rootView;
        this.accentText = accentText;
        this.additionalText = additionalText;
        this.favoriteIcon = favoriteIcon;
        this.favoriteNum = favoriteNum;
        this.freeEpisodesText = freeEpisodesText;
        this.image = image;
        this.listSeparator = listSeparator;
        this.originalBadge = originalBadge;
        this.supportIcon = supportIcon;
        this.supportNum = supportNum;
        this.titleNameText = titleNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a parent because the layout's views are inflated directly into it; there is no variant
     * that returns a detached root.
     */
    @NonNull
    public static TitleListItemSmallThumbComponentsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message parent when a null gets past the annotation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent, adding the layout's views to it, and its
        // return value is not needed because parent is bound next.
        inflater.inflate(R.layout.title_list_item_small_thumb_components, parent);
        // Binding parent means getRoot returns the caller's container, and the lookups also search
        // any children parent already had, so an earlier child with the same id could be found
        // first.
        return bind(parent);
    }

    @NonNull
    public static TitleListItemSmallThumbComponentsBinding bind(@NonNull View rootView) {
        int id;
        // Same labelled-block pattern: a null lookup breaks out with id naming the missing view,
        // and only a full set of views reaches the constructor.
        missingId: {
            id = R.id.accentText;
            TextView accentText = rootView.findViewById(id);
            if (accentText == null) {
                break missingId;
            }

            id = R.id.additionalText;
            TextView additionalText = rootView.findViewById(id);
            if (additionalText == null) {
                break missingId;
            }

            id = R.id.favoriteIcon;
            ImageView favoriteIcon = rootView.findViewById(id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.favoriteNum;
            TextView favoriteNum = rootView.findViewById(id);
            if (favoriteNum == null) {
                break missingId;
            }

            id = R.id.freeEpisodesText;
            TextView freeEpisodesText = rootView.findViewById(id);
            if (freeEpisodesText == null) {
                break missingId;
            }

            id = R.id.image;
            RoundImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.listSeparator;
            // listSeparator is kept as a plain View, so any view type with this id is accepted.
            View listSeparator = rootView.findViewById(id);
            if (listSeparator == null) {
                break missingId;
            }

            id = R.id.originalBadge;
            RoundImageView originalBadge = rootView.findViewById(id);
            if (originalBadge == null) {
                break missingId;
            }

            id = R.id.supportIcon;
            ImageView supportIcon = rootView.findViewById(id);
            if (supportIcon == null) {
                break missingId;
            }

            id = R.id.supportNum;
            TextView supportNum = rootView.findViewById(id);
            if (supportNum == null) {
                break missingId;
            }

            id = R.id.titleNameText;
            TextView titleNameText = rootView.findViewById(id);
            if (titleNameText == null) {
                break missingId;
            }

            return new TitleListItemSmallThumbComponentsBinding(rootView, accentText, additionalText,
                    favoriteIcon, favoriteNum, freeEpisodesText, image, listSeparator, originalBadge,
                    supportIcon, supportNum, titleNameText);
        }
        // For example, if supportNum is missing, id is R.id.supportNum and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
