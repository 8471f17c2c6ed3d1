/*
 * Binds the serial body layout, which has a SwipeRefreshLayout and a RecyclerView under a
 * ConstraintLayout root. The inflate overloads inflate the layout, attach it to the parent if
 * asked, and call bind. bind looks up both views and builds the binding only when both exist. If
 * one is missing, it throws a NullPointerException naming that view's resource.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentSerialBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout serialBodySwipeRefreshLayout;

  @NonNull
  public final RecyclerView serialRecyclerView;

  /**
   * Private: instances come only from bind, after both children are found.
   */
  private FragmentSerialBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout serialBodySwipeRefreshLayout,
      @NonNull RecyclerView serialRecyclerView) {
    this.rootView = rootView;
    this.serialBodySwipeRefreshLayout = serialBodySwipeRefreshLayout;
    this.serialRecyclerView = serialRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerialBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSerialBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_serial_body, parent, false);
    // parent must be non-null when attachToParent is true. The root is attached before bind, so it
    // remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerialBodyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // A break exits with id set to the missing view. For example, a layout that lacks only
    // serialRecyclerView exits with id set to R.id.serialRecyclerView.
    missingId: {
      id = R.id.serialBodySwipeRefreshLayout;
      // The search covers the root and all its descendants.
      SwipeRefreshLayout serialBodySwipeRefreshLayout = rootView.findViewById(id);
      if (serialBodySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.serialRecyclerView;
      RecyclerView serialRecyclerView = rootView.findViewById(id);
      if (serialRecyclerView == null) {
        break missingId;
      }

      // The root is cast only once both lookups have passed.
      return new FragmentSerialBodyBinding((ConstraintLayout) rootView,
          serialBodySwipeRefreshLayout, serialRecyclerView);
    }
    // The resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
