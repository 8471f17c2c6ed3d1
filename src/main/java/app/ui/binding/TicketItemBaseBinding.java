/*
 * Declares the data-binding base for a ticket item row, exposing seven child views as public final
 * fields. The constructor gives the root to ViewDataBinding with no observed local fields and
 * stores each view for a subclass to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TicketItemBaseBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block, matching the count passed to the superclass.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final TextView amount;

  public final View blackoutMask;

  public final ImageView getIcon;

  public final View itemBackground;

  public final TextView itemNumber;

  public final ImageView nextIcon;

  public final ConstraintLayout rootLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TicketItemBaseBinding(DataBindingComponent bindingComponent, View root,
      TextView amount, View blackoutMask, ImageView getIcon, View itemBackground,
      TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.amount = amount;
    this.blackoutMask = blackoutMask;
    this.getIcon = getIcon;
    this.itemBackground = itemBackground;
    this.itemNumber = itemNumber;
    this.nextIcon = nextIcon;
    this.rootLayout = rootLayout;
  }
}
