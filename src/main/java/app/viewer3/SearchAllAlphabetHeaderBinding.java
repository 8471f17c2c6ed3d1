package app.viewer3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.search_all_alphabet_header: the letter heading a group of the all-titles
 * list. kind is the binding's kind as the adapter passes it.
 */
public final class SearchAllAlphabetHeaderBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView alphabetHeader;

    public SearchAllAlphabetHeaderBinding(int kind, ConstraintLayout rootView, TextView alphabetHeader) {
        this.kind = kind;
        this.rootView = rootView;
        this.alphabetHeader = alphabetHeader;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
