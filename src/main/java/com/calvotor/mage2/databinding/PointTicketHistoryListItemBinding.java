/*
 * Holds typed references to one row of the point and ticket history list: a ConstraintLayout root
 * with date, title and value TextViews. inflate creates the row from its layout and can attach it
 * to a parent. bind checks the three children in that order and fails with an exception naming the
 * first missing id. The binding keeps no state beyond these final references.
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

public final class PointTicketHistoryListItemBinding implements ViewBinding {

    /**
     * Returned by getRoot, which ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView pointTicketHistoryDate;

    @NonNull
    public final TextView pointTicketHistoryTitle;

    @NonNull
    public final TextView pointTicketHistoryValue;

    /**
     * Private, so a binding exists only after bind has found all three children.
     */
    private PointTicketHistoryListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView pointTicketHistoryDate,
        @NonNull TextView pointTicketHistoryTitle,
        @NonNull TextView pointTicketHistoryValue) {
        this.rootView = rootView;
        this.pointTicketHistoryDate = pointTicketHistoryDate;
        this.pointTicketHistoryTitle = pointTicketHistoryTitle;
        this.pointTicketHistoryValue = pointTicketHistoryValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PointTicketHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the row's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PointTicketHistoryListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent supplies layout params while the returned root
        // stays the row; the row is added by hand only when asked.
        View root = inflater.inflate(R.layout.point_ticket_history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointTicketHistoryListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is assigned before its lookup so that, after a break, id still names the
            // view that failed.
            id = R.id.pointTicketHistoryDate;
            TextView pointTicketHistoryDate = rootView.findViewById(id);
            if (pointTicketHistoryDate == null) {
                break missingId;
            }

            id = R.id.pointTicketHistoryTitle;
            TextView pointTicketHistoryTitle = rootView.findViewById(id);
            if (pointTicketHistoryTitle == null) {
                break missingId;
            }

            id = R.id.pointTicketHistoryValue;
            TextView pointTicketHistoryValue = rootView.findViewById(id);
            if (pointTicketHistoryValue == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new PointTicketHistoryListItemBinding((ConstraintLayout) rootView,
                pointTicketHistoryDate, pointTicketHistoryTitle, pointTicketHistoryValue);
        }
        // Example: if the date and value views are both absent, the date lookup fails first, so
        // the message names pointTicketHistoryDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
