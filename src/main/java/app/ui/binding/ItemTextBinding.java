/*
 * View binding for a text list item: a ConstraintLayout root, returned by getRoot(), that holds a
 * title, a divider and a subtitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
    public final View divider;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Assigns the views in argument order title, divider, subtitle; nothing is looked up or
     * checked.
     */
    public ItemTextBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.divider = view;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
