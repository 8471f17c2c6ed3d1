/*
 * Binds the fragment_comment_popularity layout: a ConstraintLayout root holding a RecyclerView and
 * a TextView labelled for the no-comment case. bind checks the two children by id in order and
 * throws a NullPointerException naming the first one it cannot find. inflate is only a way to
 * create the views before calling bind. The root is available both from getRoot and as
 * commentPopularityConstraintLayout.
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

public final class FragmentCommentPopularityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind assigns the root itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout commentPopularityConstraintLayout;

  @NonNull
  public final TextView commentPopularityNoCommentText;

  @NonNull
  public final RecyclerView commentPopularityRecyclerView;

  private FragmentCommentPopularityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentPopularityConstraintLayout,
      @NonNull TextView commentPopularityNoCommentText,
      @NonNull RecyclerView commentPopularityRecyclerView) {
    this.rootView = rootView;
    this.commentPopularityConstraintLayout = commentPopularityConstraintLayout;
    this.commentPopularityNoCommentText = commentPopularityNoCommentText;
    this.commentPopularityRecyclerView = commentPopularityRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so that parent may be null; attaching happens
    // only below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentPopularityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      // Only a cast, not a lookup; it throws ClassCastException when the root of the given view
      // tree is some other class.
      ConstraintLayout commentPopularityConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.commentPopularityNoCommentText;
      TextView commentPopularityNoCommentText = rootView.findViewById(id);
      if (commentPopularityNoCommentText == null) {
        break missingId;
      }

      id = R.id.commentPopularityRecyclerView;
      RecyclerView commentPopularityRecyclerView = rootView.findViewById(id);
      if (commentPopularityRecyclerView == null) {
        break missingId;
      }

      // Both lookups returned non-null, so every field of the new binding is set.
      return new FragmentCommentPopularityBinding((ConstraintLayout) rootView,
          commentPopularityConstraintLayout, commentPopularityNoCommentText,
          commentPopularityRecyclerView);
    }
    // The break leaves id at the lookup that failed. For example, a missing RecyclerView gives its
    // resource name in the message, because the TextView check before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
