/*
 * Exposes a ConstraintLayout root and two TextViews as a view binding, tagged with an int
 * layoutType; getRoot switches on that type yet returns the stored root in both branches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
  /**
   * Any int is accepted: 0 takes the first case and every other value, negative included, takes
   * the default.
   */
  public final int layoutType;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public ConstraintTextBinding(ConstraintLayout rootLayout, TextView titleText,
      TextView subtitleText, int layoutType) {
    this.layoutType = layoutType;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    // Every layout type has the same root view.
    switch (layoutType) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }
}
