/*
 * Holds typed references to the children of the own-point layout, so callers reach them without
 * repeated lookups. An instance is made only through bind, either directly on an existing view or
 * after inflate has built the layout. bind looks up each required child by id in a fixed order and
 * throws on the first one it cannot find. The included separator is wrapped in its own
 * ListSeparatorBinding instead of being kept as a raw view. The root must be an OwnPointLayout,
 * because bind casts it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.OwnPointLayout;

public final class MyPageTopOwnPointLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as OwnPointLayout so callers get the custom view without casting.
     */
    @NonNull
    private final OwnPointLayout rootView;

    @NonNull
    public final TextView freePointTitle;

    @NonNull
    public final TextView freePointValue;

    @NonNull
    public final TextView ownPointEndParenthesis;

    @NonNull
    public final ImageView ownPointIcon;

    @NonNull
    public final TextView ownPointTitle;

    @NonNull
    public final TextView ownPointValue;

    @NonNull
    public final TextView ownPointValueSuffix;

    @NonNull
    public final TextView paidPointTitle;

    @NonNull
    public final TextView paidPointValue;

    /**
     * A nested binding for the included separator layout, not the separator view itself.
     */
    @NonNull
    public final ListSeparatorBinding ticketSeparator;

    /**
     * Private, so bind is the only way to build one, and bind passes only references it has
     * already checked for null.
     */
    private MyPageTopOwnPointLayoutBinding(@NonNull OwnPointLayout rootView,
            @NonNull TextView freePointTitle, @NonNull TextView freePointValue,
            @NonNull TextView ownPointEndParenthesis, @NonNull ImageView ownPointIcon,
            @NonNull TextView ownPointTitle, @NonNull TextView ownPointValue,
            @NonNull TextView ownPointValueSuffix, @NonNull TextView paidPointTitle,
            @NonNull TextView paidPointValue, @NonNull ListSeparatorBinding ticketSeparator) {
        this.rootView = rootView;
        this.freePointTitle = freePointTitle;
        this.freePointValue = freePointValue;
        this.ownPointEndParenthesis = ownPointEndParenthesis;
        this.ownPointIcon = ownPointIcon;
        this.ownPointTitle = ownPointTitle;
        this.ownPointValue = ownPointValue;
        this.ownPointValueSuffix = ownPointValueSuffix;
        this.paidPointTitle = paidPointTitle;
        this.paidPointValue = paidPointValue;
        this.ticketSeparator = ticketSeparator;
    }

    @Override
    @NonNull
    public OwnPointLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. As with any LayoutInflater call without a root, the layout params
     * declared on the layout's root element are not applied.
     */
    @NonNull
    public static MyPageTopOwnPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPageTopOwnPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout params, but attachToRoot is always false
        // here; attaching is done by hand below so that bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.my_page_top_own_point_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        // Runs after attaching, so the returned binding refers to views that are already in the
        // parent when one was asked for.
        return bind(root);
    }

    @NonNull
    public static MyPageTopOwnPointLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break reports the view that failed. For
            // example, if the first two views are found but ownPointEndParenthesis is not, id
            // holds R.id.ownPointEndParenthesis when control leaves the block.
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

            id = R.id.ownPointIcon;
            ImageView ownPointIcon = rootView.findViewById(id);
            if (ownPointIcon == null) {
                break missingId;
            }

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

            id = R.id.ownPointValueSuffix;
            TextView ownPointValueSuffix = rootView.findViewById(id);
            if (ownPointValueSuffix == null) {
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

            id = R.id.ticketSeparator;
            // Looked up as a plain View because it is the root of an included layout; its children
            // are reached through the nested binding built next.
            View ticketSeparator = rootView.findViewById(id);
            if (ticketSeparator == null) {
                break missingId;
            }
            // Only runs once the separator view is known to be present.
            ListSeparatorBinding binding_ticketSeparator = ListSeparatorBinding.bind(ticketSeparator);

            // Throws ClassCastException if rootView is not an OwnPointLayout, even when every
            // child was found.
            return new MyPageTopOwnPointLayoutBinding((OwnPointLayout) rootView, freePointTitle,
                    freePointValue, ownPointEndParenthesis, ownPointIcon, ownPointTitle,
                    ownPointValue, ownPointValueSuffix, paidPointTitle, paidPointValue,
                    binding_ticketSeparator);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:type/entry" form, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
