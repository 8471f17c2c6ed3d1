/*
 * Holds typed references to the children of the own-ticket layout, so callers reach them without
 * repeated lookups. Instances come only from bind, either directly or after inflate has built the
 * layout. bind checks each required child by id in a fixed order and throws on the first missing
 * one, naming it. The included separator is wrapped in its own ListSeparatorBinding. The
 * ConstraintLayout Group lets the expiration notice views be shown or hidden together. The root
 * must be an OwnTicketLayout, because bind casts it.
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
import com.calvotor.mage2.ui.mypage.views.OwnTicketLayout;

public final class MyPageTopOwnTicketLayoutBinding implements ViewBinding {
    @NonNull
    private final OwnTicketLayout rootView;

    @NonNull
    public final TextView iconNotice;

    @NonNull
    public final TextView ownPremiumTicketCount;

    @NonNull
    public final TextView ownPremiumTicketTitle;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, not of a view of its own.
     */
    @NonNull
    public final Group ownTicketExpirationNoticeGroup;

    @NonNull
    public final TextView ownTicketExpirationNoticeText;

    @NonNull
    public final ImageView premiumTicketIcon;

    @NonNull
    public final ImageView premiumTicketTimes;

    /**
     * A nested binding for the included separator layout, built from that layout's root view.
     */
    @NonNull
    public final ListSeparatorBinding ticketSeparator;

    /**
     * Private; bind checks every argument for null before calling it.
     */
    private MyPageTopOwnTicketLayoutBinding(@NonNull OwnTicketLayout rootView,
            @NonNull TextView iconNotice, @NonNull TextView ownPremiumTicketCount,
            @NonNull TextView ownPremiumTicketTitle,
            @NonNull Group ownTicketExpirationNoticeGroup,
            @NonNull TextView ownTicketExpirationNoticeText, @NonNull ImageView premiumTicketIcon,
            @NonNull ImageView premiumTicketTimes, @NonNull ListSeparatorBinding ticketSeparator) {
        this.rootView = rootView;
        this.iconNotice = iconNotice;
        this.ownPremiumTicketCount = ownPremiumTicketCount;
        this.ownPremiumTicketTitle = ownPremiumTicketTitle;
        this.ownTicketExpirationNoticeGroup = ownTicketExpirationNoticeGroup;
        this.ownTicketExpirationNoticeText = ownTicketExpirationNoticeText;
        this.premiumTicketIcon = premiumTicketIcon;
        this.premiumTicketTimes = premiumTicketTimes;
        this.ticketSeparator = ticketSeparator;
    }

    @Override
    @NonNull
    public OwnTicketLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPageTopOwnTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout params from the layout file are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPageTopOwnTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent; attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.my_page_top_own_ticket_layout, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPageTopOwnTicketLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id in place for the message after
            // the block. For example, a layout without premiumTicketTimes leaves id equal to
            // R.id.premiumTicketTimes.
            id = R.id.iconNotice;
            TextView iconNotice = rootView.findViewById(id);
            if (iconNotice == null) {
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

            id = R.id.ownTicketExpirationNoticeGroup;
            // Found like any other child, because a Group is itself a View in the hierarchy.
            Group ownTicketExpirationNoticeGroup = rootView.findViewById(id);
            if (ownTicketExpirationNoticeGroup == null) {
                break missingId;
            }

            id = R.id.ownTicketExpirationNoticeText;
            TextView ownTicketExpirationNoticeText = rootView.findViewById(id);
            if (ownTicketExpirationNoticeText == null) {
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

            id = R.id.ticketSeparator;
            // The included layout's root, kept only long enough to build its nested binding.
            View ticketSeparator = rootView.findViewById(id);
            if (ticketSeparator == null) {
                break missingId;
            }
            ListSeparatorBinding binding_ticketSeparator = ListSeparatorBinding.bind(ticketSeparator);

            // A ClassCastException comes from here if the root is not an OwnTicketLayout.
            return new MyPageTopOwnTicketLayoutBinding((OwnTicketLayout) rootView, iconNotice,
                    ownPremiumTicketCount, ownPremiumTicketTitle, ownTicketExpirationNoticeGroup,
                    ownTicketExpirationNoticeText, premiumTicketIcon, premiumTicketTimes,
                    binding_ticketSeparator);
        }
        // Only reached after a break. The resource name turns the numeric id into a readable form
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
