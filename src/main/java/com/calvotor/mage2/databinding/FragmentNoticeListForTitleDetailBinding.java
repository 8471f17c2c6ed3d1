/*
 * Gives typed access to the fragment_notice_list_for_title_detail layout, a ConstraintLayout root
 * holding one RecyclerView. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the RecyclerView id if it is absent.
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

/**
 * Instances come only from bind, so noticeListRecyclerView is always the view the lookup found.
 */
public final class FragmentNoticeListForTitleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noticeListRecyclerView;

  private FragmentNoticeListForTitleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView noticeListRecyclerView) {
    this.rootView = rootView;
    this.noticeListRecyclerView = noticeListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListForTitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListForTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the branch below attaches the root and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice_list_for_title_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListForTitleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    missingId: {
      // Assigning id inside the call keeps it current for the failure path.
      RecyclerView noticeListRecyclerView = rootView.findViewById(id = R.id.noticeListRecyclerView);
      if (noticeListRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the RecyclerView is found.
      return new FragmentNoticeListForTitleDetailBinding((ConstraintLayout) rootView,
          noticeListRecyclerView);
    }
    // Reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
