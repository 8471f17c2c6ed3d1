/*
 * Holds the author row's views for the data binding subclass and passes zero observable-field
 * slots to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AuthorListItemBindingBase extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final View dividerView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Argument order matters: the ConstraintLayout becomes rootLayout, view2 the divider and
     * textView the title.
     */
    public AuthorListItemBindingBase(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, View view2, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.dividerView = view2;
        this.titleText = textView;
    }
}
