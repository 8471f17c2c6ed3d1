/*
 * Holds an inflated sort row with a ConstraintLayout root, a separator view and two checkable text
 * options. bind looks up the three children by id in order, then either builds the holder or
 * throws naming the first missing id. Both inflate overloads inflate detached and then reach bind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class SerialSortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final CheckedTextView sortOrderNew;

  @NonNull
  public final CheckedTextView sortOrderPopularity;

  private SerialSortItemBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull CheckedTextView sortOrderNew, @NonNull CheckedTextView sortOrderPopularity) {
    this.rootView = rootView;
    this.separator = separator;
    this.sortOrderNew = sortOrderNew;
    this.sortOrderPopularity = sortOrderPopularity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching through addView keeps the returned binding on the new root, and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.serial_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialSortItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the id is recorded and control jumps past the return to the throw
    // below.
    missingId: {
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        id = R.id.separator;
        break missingId;
      }
      CheckedTextView sortOrderNew = rootView.findViewById(R.id.sortOrderNew);
      if (sortOrderNew == null) {
        id = R.id.sortOrderNew;
        break missingId;
      }
      // If separator and this view were both missing, only separator would appear in the message.
      CheckedTextView sortOrderPopularity = rootView.findViewById(R.id.sortOrderPopularity);
      if (sortOrderPopularity == null) {
        id = R.id.sortOrderPopularity;
        break missingId;
      }
      return new SerialSortItemBinding((ConstraintLayout) rootView, separator, sortOrderNew,
          sortOrderPopularity);
    }
    // The resource name of the failing id gives the message its readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
