/*
 * Wraps the comment-history layout, whose ConstraintLayout root holds a TabLayout, a divider view
 * and a ViewPager2. inflate builds the tree and hands the root to bind, which finds the three ids
 * in that order and constructs the binding. If an id is missing, bind throws NullPointerException
 * naming the first one.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;

public final class FragmentPostCommentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout commentTabLayout;

  @NonNull
  public final View commentTabLayoutDivider;

  /**
   * Looked up as a ViewPager2, so the layout must use that class for this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 commentViewPager2;

  private FragmentPostCommentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout commentTabLayout, @NonNull View commentTabLayoutDivider,
      @NonNull ViewPager2 commentViewPager2) {
    this.rootView = rootView;
    this.commentTabLayout = commentTabLayout;
    this.commentTabLayoutDivider = commentTabLayoutDivider;
    this.commentViewPager2 = commentViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCommentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are ignored and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCommentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_comment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCommentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.commentTabLayout;
      TabLayout commentTabLayout = rootView.findViewById(id);
      if (commentTabLayout == null) {
        break missingId;
      }

      id = R.id.commentTabLayoutDivider;
      View commentTabLayoutDivider = rootView.findViewById(id);
      if (commentTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.commentViewPager2;
      ViewPager2 commentViewPager2 = rootView.findViewById(id);
      if (commentViewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though all three children
      // were found.
      return new FragmentPostCommentHistoryBinding((ConstraintLayout) rootView, commentTabLayout,
          commentTabLayoutDivider, commentViewPager2);
    }
    // If only commentViewPager2 is missing, id still equals its value and the message ends in
    // id/commentViewPager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
