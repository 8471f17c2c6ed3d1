/*
 * Binds the viewed-history layout by checking for a TextView and a RecyclerView under a
 * ConstraintLayout root and exposing them as fields. inflate creates the tree from
 * R.layout.fragment_title_viewed_history and passes it to bind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentTitleViewedHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView noHistoryInformation;
    @NonNull
    public final RecyclerView titleViewedHistoryRecyclerView;

    private FragmentTitleViewedHistoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.noHistoryInformation = textView;
        this.titleViewedHistoryRecyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTitleViewedHistoryBinding bind(@NonNull View view) {
        // i starts at the first ID and is moved forward before each lookup. If the text is present
        // but the list is missing, the exception names R.id.titleViewedHistoryRecyclerView.
        int i = R.id.noHistoryInformation;
        TextView textView = (TextView) view.findViewById(R.id.noHistoryInformation);
        if (textView != null) {
            i = R.id.titleViewedHistoryRecyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.titleViewedHistoryRecyclerView);
            if (recyclerView != null) {
                // The cast requires the root to be a ConstraintLayout, and it runs only after both
                // children are found.
                return new FragmentTitleViewedHistoryBinding((ConstraintLayout) view, textView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentTitleViewedHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTitleViewedHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_title_viewed_history, viewGroup, false);
        // When z is true viewGroup must be non-null. The view is added after inflation so that
        // bind receives the layout root rather than the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
