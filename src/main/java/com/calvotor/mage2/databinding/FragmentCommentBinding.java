/*
 * Binds the fragment_comment layout into an object that holds its root ConstraintLayout plus the
 * post button, post frame, icon and text, a tab strip, a ViewPager2, and two divider views.
 * inflate builds the view tree and hands it to bind. bind checks each required child by id and
 * throws a NullPointerException naming the first one that is missing. The root is exposed twice:
 * through getRoot and through commentConstraintLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, since bind assigns the root itself here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout commentConstraintLayout;

  @NonNull
  public final ImageCenteredTextView commentPostButton;

  @NonNull
  public final View commentPostFrame;

  @NonNull
  public final View commentPostFrameDivider;

  @NonNull
  public final ImageView commentPostIcon;

  @NonNull
  public final TextView commentPostText;

  @NonNull
  public final TabLayout commentTabLayout;

  @NonNull
  public final View commentTabLayoutDivider;

  @NonNull
  public final ViewPager2 commentViewPager2;

  /**
   * Private, so instances come only from bind; the order of the several View parameters must match
   * the call in bind.
   */
  private FragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentConstraintLayout,
      @NonNull ImageCenteredTextView commentPostButton, @NonNull View commentPostFrame,
      @NonNull View commentPostFrameDivider, @NonNull ImageView commentPostIcon,
      @NonNull TextView commentPostText, @NonNull TabLayout commentTabLayout,
      @NonNull View commentTabLayoutDivider, @NonNull ViewPager2 commentViewPager2) {
    this.rootView = rootView;
    this.commentConstraintLayout = commentConstraintLayout;
    this.commentPostButton = commentPostButton;
    this.commentPostFrame = commentPostFrame;
    this.commentPostFrameDivider = commentPostFrameDivider;
    this.commentPostIcon = commentPostIcon;
    this.commentPostText = commentPostText;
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
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the check below;
    // a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      // No lookup is done for this field; the root is cast directly, which throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout commentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.commentPostButton;
      ImageCenteredTextView commentPostButton = rootView.findViewById(id);
      if (commentPostButton == null) {
        break missingId;
      }

      id = R.id.commentPostFrame;
      View commentPostFrame = rootView.findViewById(id);
      if (commentPostFrame == null) {
        break missingId;
      }

      id = R.id.commentPostFrameDivider;
      View commentPostFrameDivider = rootView.findViewById(id);
      if (commentPostFrameDivider == null) {
        break missingId;
      }

      id = R.id.commentPostIcon;
      ImageView commentPostIcon = rootView.findViewById(id);
      if (commentPostIcon == null) {
        break missingId;
      }

      id = R.id.commentPostText;
      TextView commentPostText = rootView.findViewById(id);
      if (commentPostText == null) {
        break missingId;
      }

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

      // Reached only after all eight child lookups succeed; the root is passed both as the root
      // and as commentConstraintLayout.
      return new FragmentCommentBinding((ConstraintLayout) rootView, commentConstraintLayout,
          commentPostButton, commentPostFrame, commentPostFrameDivider, commentPostIcon,
          commentPostText, commentTabLayout, commentTabLayoutDivider, commentViewPager2);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into its readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
