/*
 * Holds a ConstraintLayout root and a FrameLayout inside it as a view binding; the constructor
 * only stores both, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout contentFrame;

  public ConstraintFrameBinding(ConstraintLayout rootLayout, FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
