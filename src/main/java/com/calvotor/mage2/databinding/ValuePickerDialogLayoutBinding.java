/*
 * Wraps the value picker dialog layout, whose root is a ConstraintLayout holding a NumberPicker.
 * The inflate overloads produce the root, and bind casts it and finds the picker by ID; both are
 * exposed as final fields.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ValuePickerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout profileValuePickerLayout;

  @NonNull
  public final NumberPicker valuePicker;

  private ValuePickerDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileValuePickerLayout, @NonNull NumberPicker valuePicker) {
    this.rootView = rootView;
    this.profileValuePickerLayout = profileValuePickerLayout;
    this.valuePicker = valuePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValuePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the inflater build layout params from the
    // parent without adding the view yet. The addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.value_picker_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuePickerDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any ID lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout profileValuePickerLayout = (ConstraintLayout) rootView;

      id = R.id.valuePicker;
      NumberPicker valuePicker = rootView.findViewById(id);
      if (valuePicker == null) {
        break missingId;
      }

      return new ValuePickerDialogLayoutBinding((ConstraintLayout) rootView,
          profileValuePickerLayout, valuePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
