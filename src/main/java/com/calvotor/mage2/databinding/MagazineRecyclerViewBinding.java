/*
 * Binds a layout whose ConstraintLayout root contains a single RecyclerView, which bind finds by
 * id once and keeps in a public field. inflate builds the tree, optionally attaches it to a
 * parent, and then delegates to bind.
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

public final class MagazineRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView magazineRecyclerView;

  private MagazineRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView magazineRecyclerView) {
    this.rootView = rootView;
    this.magazineRecyclerView = magazineRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.magazine_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineRecyclerViewBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after the break, the error message can name the id that was
    // not found.
    int id;
    missingId: {
      id = R.id.magazineRecyclerView;
      RecyclerView magazineRecyclerView = rootView.findViewById(id);
      if (magazineRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new MagazineRecyclerViewBinding((ConstraintLayout) rootView, magazineRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
