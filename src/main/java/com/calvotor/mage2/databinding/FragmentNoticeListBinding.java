/*
 * Gives typed access to the fragment_notice_list layout, a ConstraintLayout root with a TextView
 * noNoticeInformation and a RecyclerView. inflate builds the tree and calls bind, which looks up
 * both children in order and throws a NullPointerException naming the first id not found.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

/**
 * Created only through bind, so both child fields hold views that lookup actually found.
 */
public final class FragmentNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noNoticeInformation;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noNoticeInformation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noNoticeInformation = noNoticeInformation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    missingId: {
      // id is assigned inside the call so the failure path knows which lookup failed.
      TextView noNoticeInformation = rootView.findViewById(id = R.id.noNoticeInformation);
      if (noNoticeInformation == null) {
        break missingId;
      }

      // If both views are missing, only noNoticeInformation is reported, since it is checked
      // first.
      RecyclerView recyclerView = rootView.findViewById(id = R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException here,
      // after both lookups succeed.
      return new FragmentNoticeListBinding((ConstraintLayout) rootView, noNoticeInformation,
          recyclerView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
