/*
 * Holds typed references to the point and ticket info layout, whose root is an
 * OwnPointTicketLayout. The children are title and value TextViews for own, free and paid points,
 * a closing-parenthesis TextView, the premium ticket count and title, a constraint Group for
 * premium info and two premium ticket ImageViews. bind looks up the children by id in a fixed
 * order and stops at the first missing one with an exception naming it; inflate creates the layout
 * and hands it to bind. The root view is stored twice, as rootView and as ownPointTicket.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.OwnPointTicketLayout;

public final class OwnPointTicketInfoBinding implements ViewBinding {

    /**
     * Backs getRoot; bind stores the same object in ownPointTicket.
     */
    @NonNull
    private final OwnPointTicketLayout rootView;
    @NonNull
    public final TextView freePointTitle;

    @NonNull
    public final TextView freePointValue;

    @NonNull
    public final TextView ownPointEndParenthesis;

    /**
     * This is the root itself rather than a child found by id, so it is never reported as missing.
     */
    @NonNull
    public final OwnPointTicketLayout ownPointTicket;

    @NonNull
    public final TextView ownPointTitle;

    @NonNull
    public final TextView ownPointValue;

    /**
     * A ConstraintLayout Group: visibility set on it applies to every view it references in the
     * layout.
     */
    @NonNull
    public final Group ownPremiumInfoGroup;

    @NonNull
    public final TextView ownPremiumTicketCount;

    @NonNull
    public final TextView ownPremiumTicketTitle;

    @NonNull
    public final TextView paidPointTitle;

    @NonNull
    public final TextView paidPointValue;

    @NonNull
    public final ImageView premiumTicketIcon;

    @NonNull
    public final ImageView premiumTicketTimes;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private OwnPointTicketInfoBinding(
        @NonNull OwnPointTicketLayout rootView,
        @NonNull TextView freePointTitle,
        @NonNull TextView freePointValue,
        @NonNull TextView ownPointEndParenthesis,
        @NonNull OwnPointTicketLayout ownPointTicket,
        @NonNull TextView ownPointTitle,
        @NonNull TextView ownPointValue,
        @NonNull Group ownPremiumInfoGroup,
        @NonNull TextView ownPremiumTicketCount,
        @NonNull TextView ownPremiumTicketTitle,
        @NonNull TextView paidPointTitle,
        @NonNull TextView paidPointValue,
        @NonNull ImageView premiumTicketIcon,
        @NonNull ImageView premiumTicketTimes) {
        this.rootView = rootView;
        this.freePointTitle = freePointTitle;
        this.freePointValue = freePointValue;
        this.ownPointEndParenthesis = ownPointEndParenthesis;
        this.ownPointTicket = ownPointTicket;
        this.ownPointTitle = ownPointTitle;
        this.ownPointValue = ownPointValue;
        this.ownPremiumInfoGroup = ownPremiumInfoGroup;
        this.ownPremiumTicketCount = ownPremiumTicketCount;
        this.ownPremiumTicketTitle = ownPremiumTicketTitle;
        this.paidPointTitle = paidPointTitle;
        this.paidPointValue = paidPointValue;
        this.premiumTicketIcon = premiumTicketIcon;
        this.premiumTicketTimes = premiumTicketTimes;
    }

    @Override
    @NonNull
    public OwnPointTicketLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OwnPointTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OwnPointTicketInfoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so the returned root is the
        // info layout rather than the parent.
        View root = inflater.inflate(R.layout.own_point_ticket_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OwnPointTicketInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.freePointTitle;
            TextView freePointTitle = rootView.findViewById(id);
            if (freePointTitle == null) {
                break missingId;
            }

            id = R.id.freePointValue;
            TextView freePointValue = rootView.findViewById(id);
            if (freePointValue == null) {
                break missingId;
            }

            id = R.id.ownPointEndParenthesis;
            TextView ownPointEndParenthesis = rootView.findViewById(id);
            if (ownPointEndParenthesis == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            OwnPointTicketLayout ownPointTicket = (OwnPointTicketLayout) rootView;

            id = R.id.ownPointTitle;
            TextView ownPointTitle = rootView.findViewById(id);
            if (ownPointTitle == null) {
                break missingId;
            }

            id = R.id.ownPointValue;
            TextView ownPointValue = rootView.findViewById(id);
            if (ownPointValue == null) {
                break missingId;
            }

            // The Group is looked up like any other view and must carry this id in the layout.
            id = R.id.ownPremiumInfoGroup;
            Group ownPremiumInfoGroup = rootView.findViewById(id);
            if (ownPremiumInfoGroup == null) {
                break missingId;
            }

            id = R.id.ownPremiumTicketCount;
            TextView ownPremiumTicketCount = rootView.findViewById(id);
            if (ownPremiumTicketCount == null) {
                break missingId;
            }

            id = R.id.ownPremiumTicketTitle;
            TextView ownPremiumTicketTitle = rootView.findViewById(id);
            if (ownPremiumTicketTitle == null) {
                break missingId;
            }

            id = R.id.paidPointTitle;
            TextView paidPointTitle = rootView.findViewById(id);
            if (paidPointTitle == null) {
                break missingId;
            }

            id = R.id.paidPointValue;
            TextView paidPointValue = rootView.findViewById(id);
            if (paidPointValue == null) {
                break missingId;
            }

            id = R.id.premiumTicketIcon;
            ImageView premiumTicketIcon = rootView.findViewById(id);
            if (premiumTicketIcon == null) {
                break missingId;
            }

            id = R.id.premiumTicketTimes;
            ImageView premiumTicketTimes = rootView.findViewById(id);
            if (premiumTicketTimes == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so both root fields end up holding
            // the same object.
            return new OwnPointTicketInfoBinding((OwnPointTicketLayout) rootView, freePointTitle,
                freePointValue, ownPointEndParenthesis, ownPointTicket, ownPointTitle, ownPointValue,
                ownPremiumInfoGroup, ownPremiumTicketCount, ownPremiumTicketTitle, paidPointTitle,
                paidPointValue, premiumTicketIcon, premiumTicketTimes);
        }
        // id holds the resource of the failed lookup; for example, if only premiumTicketTimes is
        // absent, the eleven earlier lookups succeed and the message names premiumTicketTimes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
