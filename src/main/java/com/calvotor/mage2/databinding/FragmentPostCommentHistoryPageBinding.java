/*
 * Wraps one history page layout, a ConstraintLayout root holding a RecyclerView and a TextView.
 * inflate builds the tree and passes its root to bind. bind finds both ids in order and either
 * constructs the binding or throws naming the first missing id.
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

public final class FragmentPostCommentHistoryPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Looked up as a TextView, so any TextView subclass under this id also passes.
   */
  @NonNull
  public final TextView emptyTextView;

  private FragmentPostCommentHistoryPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView commentRecyclerView, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCommentHistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are ignored and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCommentHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_comment_history_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCommentHistoryPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentPostCommentHistoryPageBinding((ConstraintLayout) rootView,
          commentRecyclerView, emptyTextView);
    }
    // If both views are missing, id still holds commentRecyclerView, because the search stopped
    // there, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
