/*
 * Binds the simple OK dialog layout, giving typed access to its message and title text views.
 * inflate takes the layout from the app's resource class. bind resolves the two children by ids
 * drawn from other R classes and only then builds the binding.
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

import com.applovin.sdk.R;

public final class DialogSimpleOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogSimpleOkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified R class because the bare R imported here
    // belongs to another package.
    View root = inflater.inflate(com.kodansha.kmanga.R.layout.dialog_simple_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleOkBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id here comes from the imported R, and the title id below comes from androidx.media.R;
      // findViewById compares only the integer value.
      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after both children are found.
      return new DialogSimpleOkBinding((ConstraintLayout) rootView, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
