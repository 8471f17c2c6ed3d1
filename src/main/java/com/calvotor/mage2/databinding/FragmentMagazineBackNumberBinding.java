/*
 * Gives typed access to the fragment_magazine_back_number layout, whose root is a
 * ConstraintLayout. bind takes the root itself as one field and finds a RecyclerView and a sort
 * frame by ID. It also finds the view with ID magazineBackNumberSort and passes it to
 * CommonSortButtonBinding.bind, storing that nested binding instead of the raw view. A missing
 * view ends the lookups with a NullPointerException naming its ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentMagazineBackNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it from the root instead of from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout magazineBackNumberConstraintLayout;

  @NonNull
  public final RecyclerView magazineBackNumberRecyclerView;

  /**
   * A nested binding rather than a view, created in bind from the view found with ID
   * magazineBackNumberSort.
   */
  @NonNull
  public final CommonSortButtonBinding magazineBackNumberSort;

  @NonNull
  public final ConstraintLayout magazineBackNumberSortFrame;

  /**
   * Private, so instances are made only by bind once every lookup has succeeded.
   */
  private FragmentMagazineBackNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout magazineBackNumberConstraintLayout,
      @NonNull RecyclerView magazineBackNumberRecyclerView,
      @NonNull CommonSortButtonBinding magazineBackNumberSort,
      @NonNull ConstraintLayout magazineBackNumberSortFrame) {
    this.rootView = rootView;
    this.magazineBackNumberConstraintLayout = magazineBackNumberConstraintLayout;
    this.magazineBackNumberRecyclerView = magazineBackNumberRecyclerView;
    this.magazineBackNumberSort = magazineBackNumberSort;
    this.magazineBackNumberSortFrame = magazineBackNumberSortFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineBackNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineBackNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent adds the root through parent.addView and so needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_magazine_back_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineBackNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed here: the root is cast directly, which throws ClassCastException if it
      // is not a ConstraintLayout.
      ConstraintLayout magazineBackNumberConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.magazineBackNumberRecyclerView;
      RecyclerView magazineBackNumberRecyclerView = rootView.findViewById(id);
      if (magazineBackNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.magazineBackNumberSort;
      View magazineBackNumberSort = rootView.findViewById(id);
      if (magazineBackNumberSort == null) {
        break missingId;
      }
      // Runs before the sort frame is looked up, so any exception thrown by this nested bind
      // surfaces before a missing magazineBackNumberSortFrame would be reported.
      CommonSortButtonBinding binding_magazineBackNumberSort = CommonSortButtonBinding.bind(magazineBackNumberSort);

      id = R.id.magazineBackNumberSortFrame;
      ConstraintLayout magazineBackNumberSortFrame = rootView.findViewById(id);
      if (magazineBackNumberSortFrame == null) {
        break missingId;
      }

      return new FragmentMagazineBackNumberBinding((ConstraintLayout) rootView,
          magazineBackNumberConstraintLayout, magazineBackNumberRecyclerView,
          binding_magazineBackNumberSort, magazineBackNumberSortFrame);
    }
    // Turns the ID that was last assigned before the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
