/*
 * Gives typed access to the views of the fragment_top layout, whose root is a SwipeRefreshLayout
 * holding a RecyclerView. The inflate overloads build the view tree and pass its root to bind,
 * which finds the required child by ID and hands everything to the private constructor. bind can
 * also be called on a tree that was inflated elsewhere.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentTopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final SwipeRefreshLayout topViewSwipeRefresh;

  private FragmentTopBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView container, @NonNull SwipeRefreshLayout topViewSwipeRefresh) {
    this.rootView = rootView;
    this.container = container;
    // This is the same object as rootView, because bind passes the root for both.
    this.topViewSwipeRefresh = topViewSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RecyclerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root view itself is the swipe refresh layout
      SwipeRefreshLayout topViewSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentTopBinding((SwipeRefreshLayout) rootView, container, topViewSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only after a break, with id naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
