/*
 * Binds the fragment_author_list layout, whose root is itself the ConstraintLayout exposed as
 * authorListConstraintLayout, and whose RecyclerView is found by id. inflate creates the tree and
 * passes it to bind. bind casts the root, looks up the list, and either returns the binding or
 * throws a NullPointerException naming the absent id.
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

public final class FragmentAuthorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorListConstraintLayout;

  @NonNull
  public final RecyclerView authorListRecyclerView;

  private FragmentAuthorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorListConstraintLayout,
      @NonNull RecyclerView authorListRecyclerView) {
    this.rootView = rootView;
    this.authorListConstraintLayout = authorListConstraintLayout;
    this.authorListRecyclerView = authorListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_author_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorListBinding bind(@NonNull View rootView) {
    // The root also serves as the authorListConstraintLayout field. This cast therefore runs
    // before any lookup, and a root of another type fails with ClassCastException rather than with
    // the missing-id message.
    ConstraintLayout authorListConstraintLayout = (ConstraintLayout) rootView;

    // A missing view breaks out with its id set, so it can be reported by name.
    int id;
    missingId: {
      id = R.id.authorListRecyclerView;
      RecyclerView authorListRecyclerView = rootView.findViewById(id);
      if (authorListRecyclerView == null) {
        break missingId;
      }

      return new FragmentAuthorListBinding((ConstraintLayout) rootView,
          authorListConstraintLayout, authorListRecyclerView);
    }
    // This is reached only after a break, so id still holds the one id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
