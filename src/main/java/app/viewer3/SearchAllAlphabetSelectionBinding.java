package app.viewer3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.search_all_alphabet_selection: a letter of the all-titles index and the
 * circle that marks the selected one. kind is the binding's kind as the adapter passes it.
 */
public final class SearchAllAlphabetSelectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View alphabetCircle;
    public final TextView alphabetSelection;
    public final int kind;

    public SearchAllAlphabetSelectionBinding(ConstraintLayout rootView, View alphabetCircle,
            TextView alphabetSelection, int kind) {
        this.rootView = rootView;
        this.alphabetCircle = alphabetCircle;
        this.alphabetSelection = alphabetSelection;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
