/*
 * Binds the favorite recommendation layout, a ConstraintLayout root with a RecyclerView and a
 * SwipeRefreshLayout, by inflating it and then calling bind. bind looks up the list first and the
 * refresh container second. It throws a NullPointerException naming the first one it cannot find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentFavoriteRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView favoriteRecommendRecyclerView;

    /**
     * Holds only the reference to the pull-to-refresh container; no listener is attached here.
     */
    @NonNull
    public final SwipeRefreshLayout favoriteRecommendSwipeRefresh;

    private FragmentFavoriteRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView favoriteRecommendRecyclerView,
            @NonNull SwipeRefreshLayout favoriteRecommendSwipeRefresh) {
        this.rootView = rootView;
        this.favoriteRecommendRecyclerView = favoriteRecommendRecyclerView;
        this.favoriteRecommendSwipeRefresh = favoriteRecommendSwipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorite_recommend, parent, false);
        // parent must be non-null when attachToParent is true, or this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteRecommendBinding bind(@NonNull View rootView) {
        // On the first missing view, id keeps its resource id for the error message.
        int id;
        missingId: {
            id = R.id.favoriteRecommendRecyclerView;
            RecyclerView favoriteRecommendRecyclerView = rootView.findViewById(id);
            if (favoriteRecommendRecyclerView == null) {
                // Example: if both views are missing, this first break fires with id at
                // R.id.favoriteRecommendRecyclerView, so only the list is named and the refresh
                // container is never looked up.
                break missingId;
            }

            id = R.id.favoriteRecommendSwipeRefresh;
            SwipeRefreshLayout favoriteRecommendSwipeRefresh = rootView.findViewById(id);
            if (favoriteRecommendSwipeRefresh == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after both lookups, so a root of another class
            // fails with ClassCastException only when both children exist.
            return new FragmentFavoriteRecommendBinding((ConstraintLayout) rootView,
                    favoriteRecommendRecyclerView, favoriteRecommendSwipeRefresh);
        }
        // getResourceName turns the id set just before the failed lookup into package:type/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
