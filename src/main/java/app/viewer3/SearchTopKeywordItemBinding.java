package app.viewer3;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.search_top_keyword_item: the tag button. kind is the binding's kind as
 * the adapter passes it.
 */
public final class SearchTopKeywordItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final Button button;

    public SearchTopKeywordItemBinding(int kind, ConstraintLayout rootView, Button button) {
        this.kind = kind;
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
