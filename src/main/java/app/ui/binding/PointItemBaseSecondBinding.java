/*
 * Declares a second data-binding base with the same eight point item views as
 * PointItemBaseBinding. The constructor stores the views after handing the root to ViewDataBinding
 * with no observed local fields, and PointItemBindingSecondImpl extends it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PointItemBaseSecondBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block; this agrees with the 0 passed as the third superclass
   * argument.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final TextView amount;

  public final FrameLayout amountGroup;

  public final View blackoutMask;

  public final ImageView getIcon;

  public final View itemBackground;

  public final TextView itemNumber;

  public final ImageView nextIcon;

  public final ConstraintLayout rootLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public PointItemBaseSecondBinding(DataBindingComponent bindingComponent, View root,
      TextView amount, FrameLayout amountGroup, View blackoutMask, ImageView getIcon,
      View itemBackground, TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.amount = amount;
    this.amountGroup = amountGroup;
    this.blackoutMask = blackoutMask;
    this.getIcon = getIcon;
    this.itemBackground = itemBackground;
    this.itemNumber = itemNumber;
    this.nextIcon = nextIcon;
    this.rootLayout = rootLayout;
  }
}
