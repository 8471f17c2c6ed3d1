/*
 * Holds typed references to the notice list item layout: a ConstraintLayout root with a date
 * TextView and a title TextView. A caller either inflates the layout with one of the inflate
 * methods or passes an already inflated view to bind, which looks up both children by id.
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

public final class NoticeListItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView noticeListItemDate;

    @NonNull
    public final TextView noticeListItemTitle;

    private NoticeListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView noticeListItemDate,
        @NonNull TextView noticeListItemTitle) {
        this.rootView = rootView;
        this.noticeListItemDate = noticeListItemDate;
        this.noticeListItemTitle = noticeListItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from XML have no container to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the view itself, so the parent supplies
        // layout params while the returned root stays the item view, not the parent.
        View root = inflater.inflate(R.layout.notice_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.noticeListItemDate;
            TextView noticeListItemDate = rootView.findViewById(id);
            if (noticeListItemDate == null) {
                break missingId;
            }

            id = R.id.noticeListItemTitle;
            TextView noticeListItemTitle = rootView.findViewById(id);
            if (noticeListItemTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root view of another type throws
            // ClassCastException here.
            return new NoticeListItemBinding((ConstraintLayout) rootView, noticeListItemDate,
                noticeListItemTitle);
        }
        // id still holds the resource of the failed lookup; for example, if the date view is
        // absent, the message names noticeListItemDate and the title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
