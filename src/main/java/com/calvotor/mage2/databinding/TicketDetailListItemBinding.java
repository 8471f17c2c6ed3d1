/*
 * Gives typed access to the four text views of the ticket detail list item layout: expiration
 * date, outline, received date and rest. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks the four views up by id in that fixed order and either returns a
 * binding holding them with the root, or throws naming the first id missing.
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

public final class TicketDetailListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView expirationDate;

    @NonNull
    public final TextView outline;

    @NonNull
    public final TextView receivedDate;

    @NonNull
    public final TextView rest;

    private TicketDetailListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView expirationDate, @NonNull TextView outline,
            @NonNull TextView receivedDate, @NonNull TextView rest) {
        this.rootView = rootView;
        this.expirationDate = expirationDate;
        this.outline = outline;
        this.receivedDate = receivedDate;
        this.rest = rest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container, and the view is left detached for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater, so it may be
        // true only when parent is non-null.
        View root = inflater.inflate(R.layout.ticket_detail_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketDetailListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first gap: if outline and rest were both
            // absent, id would still hold outline's id when the block is left, and only outline
            // would be named.
            id = R.id.expirationDate;
            TextView expirationDate = rootView.findViewById(id);
            if (expirationDate == null) {
                break missingId;
            }

            id = R.id.outline;
            TextView outline = rootView.findViewById(id);
            if (outline == null) {
                break missingId;
            }

            id = R.id.receivedDate;
            TextView receivedDate = rootView.findViewById(id);
            if (receivedDate == null) {
                break missingId;
            }

            id = R.id.rest;
            TextView rest = rootView.findViewById(id);
            if (rest == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, not the
            // missing-view error.
            return new TicketDetailListItemBinding((ConstraintLayout) rootView, expirationDate,
                    outline, receivedDate, rest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
