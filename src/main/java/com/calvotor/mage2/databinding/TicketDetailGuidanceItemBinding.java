/*
 * Gives typed access to the views of the ticket guidance item layout: a guidance text, its title
 * text and an included separator. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind finds each required child by id, wraps the separator view in a
 * ListSeparatorBinding and returns a binding, or throws naming the first id it could not find.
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

public final class TicketDetailGuidanceItemBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; its type is ConstraintLayout because bind casts
     * the root view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ticketGuidance;

    /**
     * Holds the nested binding for the included separator rather than the raw view, so the
     * separator's own views are reached through it.
     */
    @NonNull
    public final ListSeparatorBinding ticketGuidanceSeparator;

    @NonNull
    public final TextView ticketGuidanceTitle;

    private TicketDetailGuidanceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ticketGuidance, @NonNull ListSeparatorBinding ticketGuidanceSeparator,
            @NonNull TextView ticketGuidanceTitle) {
        this.rootView = rootView;
        this.ticketGuidance = ticketGuidance;
        this.ticketGuidanceSeparator = ticketGuidanceSeparator;
        this.ticketGuidanceTitle = ticketGuidanceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketDetailGuidanceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketDetailGuidanceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build layout params and does not attach; attaching
        // is left to addView below, so attachToParent may be true only when parent is non-null.
        View root = inflater.inflate(R.layout.ticket_detail_guidance_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketDetailGuidanceItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.ticketGuidance;
            TextView ticketGuidance = rootView.findViewById(id);
            if (ticketGuidance == null) {
                break missingId;
            }
            id = R.id.ticketGuidanceSeparator;
            View ticketGuidanceSeparator = rootView.findViewById(id);
            if (ticketGuidanceSeparator == null) {
                break missingId;
            }
            ListSeparatorBinding binding_ticketGuidanceSeparator = ListSeparatorBinding.bind(ticketGuidanceSeparator);

            id = R.id.ticketGuidanceTitle;
            TextView ticketGuidanceTitle = rootView.findViewById(id);
            if (ticketGuidanceTitle == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; a root of another class throws
            // ClassCastException instead of the missing-view error.
            return new TicketDetailGuidanceItemBinding((ConstraintLayout) rootView, ticketGuidance,
                    binding_ticketGuidanceSeparator, ticketGuidanceTitle);
        }
        // getResourceName turns the numeric id left by the failing lookup into its
        // package:type/entry name, so the message names the view by its id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
