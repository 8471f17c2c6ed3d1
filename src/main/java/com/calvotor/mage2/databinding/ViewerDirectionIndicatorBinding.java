/*
 * Binds the viewer direction indicator layout: a ConstraintLayout root with two text views, one
 * for horizontal mode and one for vertical mode. inflate creates the root, either unattached or
 * added to a parent on request. bind then casts the root and checks both children, horizontal
 * first, before building the binding.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ViewerDirectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast.
   */
  @NonNull
  public final ConstraintLayout viewerDirectionIndicator;

  @NonNull
  public final TextView viewerModeIconHorizontal;

  @NonNull
  public final TextView viewerModeIconVertical;

  private ViewerDirectionIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewerDirectionIndicator,
      @NonNull TextView viewerModeIconHorizontal, @NonNull TextView viewerModeIconVertical) {
    this.rootView = rootView;
    this.viewerDirectionIndicator = viewerDirectionIndicator;
    this.viewerModeIconHorizontal = viewerModeIconHorizontal;
    this.viewerModeIconVertical = viewerModeIconVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false and done by addView below, so bind always receives the inflated
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.viewer_direction_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast happens before the lookups, so a wrong root type fails with ClassCastException
      // even when both text views exist.
      ConstraintLayout viewerDirectionIndicator = (ConstraintLayout) rootView;

      id = R.id.viewerModeIconHorizontal;
      TextView viewerModeIconHorizontal = rootView.findViewById(id);
      if (viewerModeIconHorizontal == null) {
        break missingId;
      }

      // If the horizontal icon is also missing, the error names only the horizontal one, since the
      // block leaves at the first miss.
      id = R.id.viewerModeIconVertical;
      TextView viewerModeIconVertical = rootView.findViewById(id);
      if (viewerModeIconVertical == null) {
        break missingId;
      }

      return new ViewerDirectionIndicatorBinding((ConstraintLayout) rootView,
          viewerDirectionIndicator, viewerModeIconHorizontal, viewerModeIconVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
