/*
 * View binding for a two-column text row: an outer ConstraintLayout root, an inner content
 * ConstraintLayout, and title and subtitle texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoColumnTextBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The first ConstraintLayout is the root that getRoot() returns, and the second is the inner
     * content layout.
     */
    public TwoColumnTextBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
