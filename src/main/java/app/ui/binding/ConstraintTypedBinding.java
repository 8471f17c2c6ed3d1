/*
 * Wraps one ConstraintLayout as a view binding tagged with an int layoutType, with no child views;
 * getRoot returns that layout whatever the type holds.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTypedBinding implements ViewBinding {
  /**
   * Cases 0 to 3 are listed, but values outside that range reach the default and behave the same.
   */
  public final int layoutType;

  public final ConstraintLayout rootLayout;

  public ConstraintTypedBinding(ConstraintLayout rootLayout, int layoutType) {
    this.layoutType = layoutType;
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    // Every layout type has the same root view.
    switch (layoutType) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      case 2:
        return rootLayout;
      case 3:
        return rootLayout;
      default:
        return rootLayout;
    }
  }
}
