/*
 * Holds direct references to the four child views of a viewed-history list row: author, thumbnail,
 * title and viewed date. Both inflate overloads end in bind, which looks up each required child in
 * turn. Callers therefore get either a fully populated instance or a NullPointerException naming
 * the first absent view id. The layout's root is cast to ConstraintLayout, so the root of
 * title_viewed_history_list_item must be that type.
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

public final class TitleViewedHistoryListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleViewedHistoryItemAuthor;

    @NonNull
    public final RoundImageView titleViewedHistoryItemThumbnail;

    @NonNull
    public final TextView titleViewedHistoryItemTitleName;

    @NonNull
    public final TextView titleViewedHistoryItemViewedDate;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private TitleViewedHistoryListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleViewedHistoryItemAuthor,
            @NonNull RoundImageView titleViewedHistoryItemThumbnail,
            @NonNull TextView titleViewedHistoryItemTitleName,
            @NonNull TextView titleViewedHistoryItemViewedDate) {
        this.rootView = rootView;
        this.titleViewedHistoryItemAuthor = titleViewedHistoryItemAuthor;
        this.titleViewedHistoryItemThumbnail = titleViewedHistoryItemThumbnail;
        this.titleViewedHistoryItemTitleName = titleViewedHistoryItemTitleName;
        this.titleViewedHistoryItemViewedDate = titleViewedHistoryItemViewedDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, which is the view to hand to a
        // list adapter or parent.
        return rootView;
    }

    @NonNull
    public static TitleViewedHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with false, so the root comes back detached, and the inflater
        // applies no parent layout params to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleViewedHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the inflater returns the layout's own root
        // rather than the parent, while a given parent still supplies layout params. Attaching,
        // when asked for, is done by hand on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.title_viewed_history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleViewedHistoryListItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the id just
        // searched, so the code after the block can name it.
        missingId: {
            id = R.id.titleViewedHistoryItemAuthor;
            TextView titleViewedHistoryItemAuthor = rootView.findViewById(id);
            if (titleViewedHistoryItemAuthor == null) {
                break missingId;
            }

            id = R.id.titleViewedHistoryItemThumbnail;
            RoundImageView titleViewedHistoryItemThumbnail = rootView.findViewById(id);
            if (titleViewedHistoryItemThumbnail == null) {
                break missingId;
            }

            id = R.id.titleViewedHistoryItemTitleName;
            TextView titleViewedHistoryItemTitleName = rootView.findViewById(id);
            if (titleViewedHistoryItemTitleName == null) {
                break missingId;
            }

            id = R.id.titleViewedHistoryItemViewedDate;
            TextView titleViewedHistoryItemViewedDate = rootView.findViewById(id);
            if (titleViewedHistoryItemViewedDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new TitleViewedHistoryListItemBinding((ConstraintLayout) rootView,
                    titleViewedHistoryItemAuthor, titleViewedHistoryItemThumbnail,
                    titleViewedHistoryItemTitleName, titleViewedHistoryItemViewedDate);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message. For example, a row that has an author view but no
        // thumbnail reports the thumbnail id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
