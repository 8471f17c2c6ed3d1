/*
 * Holds three untyped objects. The constructor stores its second argument in third and its third
 * argument in second, and getRoot casts rootView to ConstraintLayout.
 */
package app.viewer3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {
    public Object rootView;
    public Object third;
    public Object second;

    public ViewBindingHolder(Object obj, Object obj2, Object obj3) {
        this.rootView = obj;
        this.third = obj2;
        this.second = obj3;
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.rootView;
    }

    public ViewBindingHolder() {}
}
