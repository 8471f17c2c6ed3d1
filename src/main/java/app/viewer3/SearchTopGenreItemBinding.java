package app.viewer3;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.search_top_genre_item: the genre image button. kind is the binding's kind
 * as the adapter passes it.
 */
public final class SearchTopGenreItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageButton button;

    public SearchTopGenreItemBinding(int kind, ConstraintLayout rootView, ImageButton button) {
        this.kind = kind;
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
