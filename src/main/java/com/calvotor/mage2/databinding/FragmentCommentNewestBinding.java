/*
 * Binds the fragment_comment_newest layout: a ConstraintLayout root with a RecyclerView and a
 * TextView labelled for the no-comment case. inflate creates the views and passes them to bind,
 * which finds both children by id or throws a NullPointerException naming the first missing one.
 * The root is exposed both by getRoot and as commentNewestConstraintLayout.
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

public final class FragmentCommentNewestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout commentNewestConstraintLayout;

  @NonNull
  public final TextView commentNewestNoCommentText;

  @NonNull
  public final RecyclerView commentNewestRecyclerView;

  private FragmentCommentNewestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentNewestConstraintLayout,
      @NonNull TextView commentNewestNoCommentText,
      @NonNull RecyclerView commentNewestRecyclerView) {
    this.rootView = rootView;
    this.commentNewestConstraintLayout = commentNewestConstraintLayout;
    this.commentNewestNoCommentText = commentNewestNoCommentText;
    this.commentNewestRecyclerView = commentNewestRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_comment_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentNewestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if both children exist.
      ConstraintLayout commentNewestConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.commentNewestNoCommentText;
      TextView commentNewestNoCommentText = rootView.findViewById(id);
      if (commentNewestNoCommentText == null) {
        break missingId;
      }

      id = R.id.commentNewestRecyclerView;
      RecyclerView commentNewestRecyclerView = rootView.findViewById(id);
      if (commentNewestRecyclerView == null) {
        break missingId;
      }

      // Reached only when both the TextView and the RecyclerView were found.
      return new FragmentCommentNewestBinding((ConstraintLayout) rootView,
          commentNewestConstraintLayout, commentNewestNoCommentText, commentNewestRecyclerView);
    }
    // If the text lookup failed, id still holds its id, so the message names that view and the
    // RecyclerView lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
