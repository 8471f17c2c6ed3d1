package app.search;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.fragment_search_view_all: the list of all titles and the alphabet index
 * beside it. ViewAllFragment looks both up before it builds this binding.
 */
public final class FragmentSearchViewAllBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView allTitleRecyclerView;
    public final RecyclerView alphabetRecyclerView;

    public FragmentSearchViewAllBinding(ConstraintLayout rootView, RecyclerView allTitleRecyclerView,
            RecyclerView alphabetRecyclerView) {
        this.rootView = rootView;
        this.allTitleRecyclerView = allTitleRecyclerView;
        this.alphabetRecyclerView = alphabetRecyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
