/*
 * Bundles the search result screen's views: the result list, the search input with its back view,
 * and three checkable sort choices with their frame views. The public constructor only stores what
 * it is given and checks nothing, so it relies on the caller's checks for every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.search.SearchEditText;

/**
 * The views of R.layout.fragment_search_result that SearchResultFragment looks up; the fragment
 * checks each one before it builds this binding.
 */
public final class SearchResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView resultRecyclerView;
    public final SearchEditText searchText;
    public final View searchTextBackView;
    /**
     * The alphabetical, favorite and new choices are CheckedTextViews, so each one can show
     * whether its sort order is the current one.
     */
    public final CheckedTextView sortOrderAlphabetical;
    /**
     * The back, the two borders and the divider are typed only as View, because nothing here needs
     * more than their visibility and layout.
     */
    public final View sortOrderBack;
    public final View sortOrderBorder;
    public final View sortOrderBorder2;
    public final View sortOrderDivider;
    public final CheckedTextView sortOrderFavorite;
    public final CheckedTextView sortOrderNew;

    public SearchResultBinding(ConstraintLayout rootView, RecyclerView resultRecyclerView,
            SearchEditText searchText, View searchTextBackView, CheckedTextView sortOrderAlphabetical,
            View sortOrderBack, View sortOrderBorder, View sortOrderBorder2, View sortOrderDivider,
            CheckedTextView sortOrderFavorite, CheckedTextView sortOrderNew) {
        this.rootView = rootView;
        this.resultRecyclerView = resultRecyclerView;
        this.searchText = searchText;
        this.searchTextBackView = searchTextBackView;
        this.sortOrderAlphabetical = sortOrderAlphabetical;
        this.sortOrderBack = sortOrderBack;
        this.sortOrderBorder = sortOrderBorder;
        this.sortOrderBorder2 = sortOrderBorder2;
        this.sortOrderDivider = sortOrderDivider;
        this.sortOrderFavorite = sortOrderFavorite;
        this.sortOrderNew = sortOrderNew;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Narrows the root to ConstraintLayout, so callers get the concrete class without a cast.
        return this.rootView;
    }
}
