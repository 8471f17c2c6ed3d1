/*
 * Base for the ticket charge data binding; it exposes only the bottom border view and declares
 * zero observable slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TicketChargeBindingBase extends ViewDataBinding {
    public final View bottomBorder;

    public TicketChargeBindingBase(DataBindingComponent dataBindingComponent, View view, View view2) {
        super(dataBindingComponent, view, 0);
        this.bottomBorder = view2;
    }
}
