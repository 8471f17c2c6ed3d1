/*
 * View binding for a status banner: a ConstraintLayout root with title, subtitle, value and badge
 * texts, plus an int rootViewId supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatusBannerBinding implements ViewBinding {
    public final TextView badgeText;
    public final ConstraintLayout rootView;
    public final int rootViewId;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The int comes last but is stored first; the texts map in order to title, subtitle, value and
     * badge.
     */
    public StatusBannerBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, int i) {
        this.rootViewId = i;
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.badgeText = textView4;
    }

    @Override
    public final View getRoot() {
        // Every case, including default, returns rootView, so the result does not depend on
        // rootViewId.
        switch (this.rootViewId) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
