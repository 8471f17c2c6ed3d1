/*
 * Gives typed access to the views of the fragment_use_history layout: a tab bar, a history list,
 * an empty-list text, two save-account text views, and an included own-point-ticket section that
 * gets its own nested binding. inflate builds the tree and passes its root to bind, which checks
 * eight child IDs in turn and stops at the first one missing. The results go to the private
 * constructor, and the root is exposed through getRoot.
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

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;

public final class FragmentUseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout infoForLogoutUser;

  @NonNull
  public final TextView noHistoriesInfoText;

  /**
   * This is a nested binding for an included layout rather than a single view, and the included
   * section's children are reached through it.
   */
  @NonNull
  public final OwnPointTicketInfoBinding ownPointTicketInfo;

  @NonNull
  public final TextView toSaveAccountLink;

  @NonNull
  public final TextView toSaveAccountPartialText;

  @NonNull
  public final RecyclerView useHistoryRecyclerView;

  @NonNull
  public final TabLayout useHistoryTabLayout;

  @NonNull
  public final ConstraintLayout useHistoryUpperContents;

  private FragmentUseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoForLogoutUser, @NonNull TextView noHistoriesInfoText,
      @NonNull OwnPointTicketInfoBinding ownPointTicketInfo, @NonNull TextView toSaveAccountLink,
      @NonNull TextView toSaveAccountPartialText, @NonNull RecyclerView useHistoryRecyclerView,
      @NonNull TabLayout useHistoryTabLayout,
      @NonNull ConstraintLayout useHistoryUpperContents) {
    this.rootView = rootView;
    this.infoForLogoutUser = infoForLogoutUser;
    this.noHistoriesInfoText = noHistoriesInfoText;
    this.ownPointTicketInfo = ownPointTicketInfo;
    this.toSaveAccountLink = toSaveAccountLink;
    this.toSaveAccountPartialText = toSaveAccountPartialText;
    this.useHistoryRecyclerView = useHistoryRecyclerView;
    this.useHistoryTabLayout = useHistoryTabLayout;
    this.useHistoryUpperContents = useHistoryUpperContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root while still
    // using parent for layout params. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the ID that failed, and the code after
    // this labeled block turns it into the error message. Lookups run in the order written, so
    // when several views are missing only the first is reported.
    missingId: {
      id = R.id.infoForLogoutUser;
      ConstraintLayout infoForLogoutUser = rootView.findViewById(id);
      if (infoForLogoutUser == null) {
        break missingId;
      }

      id = R.id.noHistoriesInfoText;
      TextView noHistoriesInfoText = rootView.findViewById(id);
      if (noHistoriesInfoText == null) {
        break missingId;
      }

      id = R.id.ownPointTicketInfo;
      // Only the include's root is looked up here and checked for null; its children are bound by
      // OwnPointTicketInfoBinding.bind on the next line.
      View ownPointTicketInfo = rootView.findViewById(id);
      if (ownPointTicketInfo == null) {
        break missingId;
      }
      OwnPointTicketInfoBinding binding_ownPointTicketInfo = OwnPointTicketInfoBinding.bind(ownPointTicketInfo);

      id = R.id.toSaveAccountLink;
      TextView toSaveAccountLink = rootView.findViewById(id);
      if (toSaveAccountLink == null) {
        break missingId;
      }

      id = R.id.toSaveAccountPartialText;
      TextView toSaveAccountPartialText = rootView.findViewById(id);
      if (toSaveAccountPartialText == null) {
        break missingId;
      }

      id = R.id.useHistoryRecyclerView;
      RecyclerView useHistoryRecyclerView = rootView.findViewById(id);
      if (useHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.useHistoryTabLayout;
      TabLayout useHistoryTabLayout = rootView.findViewById(id);
      if (useHistoryTabLayout == null) {
        break missingId;
      }

      id = R.id.useHistoryUpperContents;
      ConstraintLayout useHistoryUpperContents = rootView.findViewById(id);
      if (useHistoryUpperContents == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // it runs only after every child was found.
      return new FragmentUseHistoryBinding((ConstraintLayout) rootView, infoForLogoutUser,
          noHistoriesInfoText, binding_ownPointTicketInfo, toSaveAccountLink,
          toSaveAccountPartialText, useHistoryRecyclerView, useHistoryTabLayout,
          useHistoryUpperContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks useHistoryTabLayout, every earlier lookup succeeds and the
    // break leaves id on that ID. The message then ends with its resource name, in the form
    // package:id/useHistoryTabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
