/*
 * Gives typed access to the fragment_my_page_top layout, whose root is a SwipeRefreshLayout
 * holding a RecyclerView with id container. inflate builds the view tree and passes it to bind,
 * which checks for the RecyclerView and throws a NullPointerException naming the id if it is
 * absent.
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

public final class FragmentMyPageTopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final SwipeRefreshLayout myPageTopSwipeRefresh;

  private FragmentMyPageTopBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView container, @NonNull SwipeRefreshLayout myPageTopSwipeRefresh) {
    this.rootView = rootView;
    this.container = container;
    this.myPageTopSwipeRefresh = myPageTopSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the branch below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_page_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPageTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    missingId: {
      // The id is assigned inside the call so it is set before the null check can break out.
      RecyclerView container = rootView.findViewById(id = R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root doubles as the swipe-refresh field, so it needs no lookup and cannot be missing;
      // a root of another type throws ClassCastException.
      SwipeRefreshLayout myPageTopSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentMyPageTopBinding((SwipeRefreshLayout) rootView, container, myPageTopSwipeRefresh);
    }
    // Only the container lookup can bring control here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
