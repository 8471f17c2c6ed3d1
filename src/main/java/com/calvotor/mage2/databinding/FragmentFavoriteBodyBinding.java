/*
 * Gives typed access to the views of the favorite list body layout: the root, a list, a swipe
 * refresh container, a deleted notice with an undo button, a not-found text, and a row of sort
 * buttons with backgrounds, separators and groups. Callers get an instance from either inflate
 * method or from bind, and both inflate methods pass their result to bind. bind casts the root
 * first, then checks seventeen child ids in a fixed order. It stops at the first missing child and
 * throws a NullPointerException that names it. The private constructor only stores the nineteen
 * references it receives, two of which are the same root view.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.favorite.views.layouts.RecyclerViewEmptySupport;

public final class FragmentFavoriteBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns the root itself without a lookup, so this view can
     * never be reported missing.
     */
    @NonNull
    public final ConstraintLayout favoriteBodyConstraintLayout;

    /**
     * bind only checks that a view with this id exists and has this class.
     */
    @NonNull
    public final RecyclerViewEmptySupport favoriteBodyRecyclerView;

    @NonNull
    public final SwipeRefreshLayout favoriteBodySwipeRefresh;

    @NonNull
    public final View favoriteDeletedNotificationBackground;

    /**
     * Group is the ConstraintLayout helper whose visibility applies to the views it references, so
     * this field and favoriteSortGroup let callers show or hide several views at once.
     */
    @NonNull
    public final Group favoriteDeletedNotificationGroup;

    @NonNull
    public final TextView favoriteDeletedNotificationText;

    @NonNull
    public final TextView favoriteDeletedNotificationUndoButton;

    @NonNull
    public final TextView favoriteNotFound;

    @NonNull
    public final View favoriteSortBg;

    @NonNull
    public final View favoriteSortBg2;

    @NonNull
    public final TextView favoriteSortButtonAll;

    @NonNull
    public final TextView favoriteSortButtonCharged;

    @NonNull
    public final TextView favoriteSortButtonFree;

    @NonNull
    public final TextView favoriteSortButtonPaid;

    @NonNull
    public final View favoriteSortButtonSeparator1;

    @NonNull
    public final View favoriteSortButtonSeparator2;

    @NonNull
    public final View favoriteSortButtonSeparator3;

    @NonNull
    public final Group favoriteSortGroup;

    /**
     * Parameter order must match the argument order in bind's return. Many parameters share the
     * types View and TextView, so a swapped pair would still compile but bind the wrong views.
     */
    private FragmentFavoriteBodyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout favoriteBodyConstraintLayout,
            @NonNull RecyclerViewEmptySupport favoriteBodyRecyclerView,
            @NonNull SwipeRefreshLayout favoriteBodySwipeRefresh,
            @NonNull View favoriteDeletedNotificationBackground,
            @NonNull Group favoriteDeletedNotificationGroup,
            @NonNull TextView favoriteDeletedNotificationText,
            @NonNull TextView favoriteDeletedNotificationUndoButton,
            @NonNull TextView favoriteNotFound, @NonNull View favoriteSortBg,
            @NonNull View favoriteSortBg2, @NonNull TextView favoriteSortButtonAll,
            @NonNull TextView favoriteSortButtonCharged, @NonNull TextView favoriteSortButtonFree,
            @NonNull TextView favoriteSortButtonPaid, @NonNull View favoriteSortButtonSeparator1,
            @NonNull View favoriteSortButtonSeparator2, @NonNull View favoriteSortButtonSeparator3,
            @NonNull Group favoriteSortGroup) {
        this.rootView = rootView;
        this.favoriteBodyConstraintLayout = favoriteBodyConstraintLayout;
        this.favoriteBodyRecyclerView = favoriteBodyRecyclerView;
        this.favoriteBodySwipeRefresh = favoriteBodySwipeRefresh;
        this.favoriteDeletedNotificationBackground = favoriteDeletedNotificationBackground;
        this.favoriteDeletedNotificationGroup = favoriteDeletedNotificationGroup;
        this.favoriteDeletedNotificationText = favoriteDeletedNotificationText;
        this.favoriteDeletedNotificationUndoButton = favoriteDeletedNotificationUndoButton;
        this.favoriteNotFound = favoriteNotFound;
        this.favoriteSortBg = favoriteSortBg;
        this.favoriteSortBg2 = favoriteSortBg2;
        this.favoriteSortButtonAll = favoriteSortButtonAll;
        this.favoriteSortButtonCharged = favoriteSortButtonCharged;
        this.favoriteSortButtonFree = favoriteSortButtonFree;
        this.favoriteSortButtonPaid = favoriteSortButtonPaid;
        this.favoriteSortButtonSeparator1 = favoriteSortButtonSeparator1;
        this.favoriteSortButtonSeparator2 = favoriteSortButtonSeparator2;
        this.favoriteSortButtonSeparator3 = favoriteSortButtonSeparator3;
        this.favoriteSortGroup = favoriteSortGroup;
    }

    /**
     * Returns the same object as favoriteBodyConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and keeps no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the addView below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_favorite_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout and must contain all seventeen ids checked below, each
     * with the class its variable declares.
     */
    @NonNull
    public static FragmentFavoriteBodyBinding bind(@NonNull View rootView) {
        // On the first missing view, id keeps its resource id for the error message.
        int id;
        // A break from any check jumps past the return to the error code, so later ids are never
        // looked up once one is missing.
        missingId: {
            // Runs before any lookup, so a root of another class throws ClassCastException even
            // when children are missing.
            ConstraintLayout favoriteBodyConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.favoriteBodyRecyclerView;
            RecyclerViewEmptySupport favoriteBodyRecyclerView = rootView.findViewById(id);
            if (favoriteBodyRecyclerView == null) {
                // Example: if the recycler view is absent, id is R.id.favoriteBodyRecyclerView at
                // this break, and none of the sixteen later ids is looked up.
                break missingId;
            }

            id = R.id.favoriteBodySwipeRefresh;
            SwipeRefreshLayout favoriteBodySwipeRefresh = rootView.findViewById(id);
            if (favoriteBodySwipeRefresh == null) {
                break missingId;
            }

            id = R.id.favoriteDeletedNotificationBackground;
            View favoriteDeletedNotificationBackground = rootView.findViewById(id);
            if (favoriteDeletedNotificationBackground == null) {
                break missingId;
            }

            id = R.id.favoriteDeletedNotificationGroup;
            // findViewById infers Group from the variable's type, so a view with this id but
            // another class throws ClassCastException rather than being reported missing.
            Group favoriteDeletedNotificationGroup = rootView.findViewById(id);
            if (favoriteDeletedNotificationGroup == null) {
                break missingId;
            }

            id = R.id.favoriteDeletedNotificationText;
            TextView favoriteDeletedNotificationText = rootView.findViewById(id);
            if (favoriteDeletedNotificationText == null) {
                break missingId;
            }

            id = R.id.favoriteDeletedNotificationUndoButton;
            TextView favoriteDeletedNotificationUndoButton = rootView.findViewById(id);
            if (favoriteDeletedNotificationUndoButton == null) {
                break missingId;
            }

            id = R.id.favoriteNotFound;
            TextView favoriteNotFound = rootView.findViewById(id);
            if (favoriteNotFound == null) {
                break missingId;
            }

            id = R.id.favoriteSortBg;
            View favoriteSortBg = rootView.findViewById(id);
            if (favoriteSortBg == null) {
                break missingId;
            }

            id = R.id.favoriteSortBg2;
            // favoriteSortBg and favoriteSortBg2 are distinct ids, each checked on its own, so
            // both must exist.
            View favoriteSortBg2 = rootView.findViewById(id);
            if (favoriteSortBg2 == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonAll;
            TextView favoriteSortButtonAll = rootView.findViewById(id);
            if (favoriteSortButtonAll == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonCharged;
            TextView favoriteSortButtonCharged = rootView.findViewById(id);
            if (favoriteSortButtonCharged == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonFree;
            TextView favoriteSortButtonFree = rootView.findViewById(id);
            if (favoriteSortButtonFree == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonPaid;
            // The four sort buttons are looked up in the order all, charged, free, paid; when
            // several are missing, that order decides which id the message names.
            TextView favoriteSortButtonPaid = rootView.findViewById(id);
            if (favoriteSortButtonPaid == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonSeparator1;
            View favoriteSortButtonSeparator1 = rootView.findViewById(id);
            if (favoriteSortButtonSeparator1 == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonSeparator2;
            View favoriteSortButtonSeparator2 = rootView.findViewById(id);
            if (favoriteSortButtonSeparator2 == null) {
                break missingId;
            }

            id = R.id.favoriteSortButtonSeparator3;
            View favoriteSortButtonSeparator3 = rootView.findViewById(id);
            if (favoriteSortButtonSeparator3 == null) {
                break missingId;
            }

            // Last lookup; once it passes, all seventeen children are non-null.
            id = R.id.favoriteSortGroup;
            Group favoriteSortGroup = rootView.findViewById(id);
            if (favoriteSortGroup == null) {
                break missingId;
            }

            // The root is passed twice, first as rootView and then as
            // favoriteBodyConstraintLayout.
            return new FragmentFavoriteBodyBinding((ConstraintLayout) rootView,
                    favoriteBodyConstraintLayout, favoriteBodyRecyclerView, favoriteBodySwipeRefresh,
                    favoriteDeletedNotificationBackground, favoriteDeletedNotificationGroup,
                    favoriteDeletedNotificationText, favoriteDeletedNotificationUndoButton,
                    favoriteNotFound, favoriteSortBg, favoriteSortBg2, favoriteSortButtonAll,
                    favoriteSortButtonCharged, favoriteSortButtonFree, favoriteSortButtonPaid,
                    favoriteSortButtonSeparator1, favoriteSortButtonSeparator2,
                    favoriteSortButtonSeparator3, favoriteSortGroup);
        }
        // getResourceName gives the full name in package:type/entry form; an id unknown to these
        // resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message holds that name, not a binding with
        // null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
