/*
 * Wraps the post-comment layout, rooted in a NestedScrollView, and gives direct references to
 * thirteen of its parts. Twelve are plain views; the included profile icon is held as a
 * ComponentIconCircleBinding instead of a raw View. inflate builds the tree and passes its root to
 * bind. bind finds each id in field order, wraps the include and constructs the binding, or throws
 * naming the first missing id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

/**
 * All fields are final and filled only after every lookup in bind succeeds, so none is null in a
 * returned binding.
 */
public final class FragmentPostCommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView postCommentAnnounce1;

  @NonNull
  public final TextView postCommentAnnounce2;

  @NonNull
  public final TextView postCommentAnnounceTitle;

  @NonNull
  public final ImageView postCommentArrowRight;

  @NonNull
  public final Button postCommentButton;

  @NonNull
  public final TextView postCommentChangeName;

  @NonNull
  public final ConstraintLayout postCommentConstraintLayout;

  @NonNull
  public final TextView postCommentCount;

  @NonNull
  public final TextView postCommentCountText;

  @NonNull
  public final View postCommentDivider;

  @NonNull
  public final TextView postCommentName;

  /**
   * Holds the nested binding built in bind from the view found under postCommentProfileIcon, not
   * that view itself.
   */
  @NonNull
  public final ComponentIconCircleBinding postCommentProfileIcon;

  /**
   * Looked up as an EditText; a view of another type under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final EditText postCommentText;

  private FragmentPostCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView postCommentAnnounce1, @NonNull TextView postCommentAnnounce2,
      @NonNull TextView postCommentAnnounceTitle, @NonNull ImageView postCommentArrowRight,
      @NonNull Button postCommentButton, @NonNull TextView postCommentChangeName,
      @NonNull ConstraintLayout postCommentConstraintLayout, @NonNull TextView postCommentCount,
      @NonNull TextView postCommentCountText, @NonNull View postCommentDivider,
      @NonNull TextView postCommentName,
      @NonNull ComponentIconCircleBinding postCommentProfileIcon,
      @NonNull EditText postCommentText) {
    this.rootView = rootView;
    this.postCommentAnnounce1 = postCommentAnnounce1;
    this.postCommentAnnounce2 = postCommentAnnounce2;
    this.postCommentAnnounceTitle = postCommentAnnounceTitle;
    this.postCommentArrowRight = postCommentArrowRight;
    this.postCommentButton = postCommentButton;
    this.postCommentChangeName = postCommentChangeName;
    this.postCommentConstraintLayout = postCommentConstraintLayout;
    this.postCommentCount = postCommentCount;
    this.postCommentCountText = postCommentCountText;
    this.postCommentDivider = postCommentDivider;
    this.postCommentName = postCommentName;
    this.postCommentProfileIcon = postCommentProfileIcon;
    this.postCommentText = postCommentText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.postCommentAnnounce1;
      TextView postCommentAnnounce1 = rootView.findViewById(id);
      if (postCommentAnnounce1 == null) {
        break missingId;
      }

      id = R.id.postCommentAnnounce2;
      TextView postCommentAnnounce2 = rootView.findViewById(id);
      if (postCommentAnnounce2 == null) {
        break missingId;
      }

      id = R.id.postCommentAnnounceTitle;
      TextView postCommentAnnounceTitle = rootView.findViewById(id);
      if (postCommentAnnounceTitle == null) {
        break missingId;
      }

      id = R.id.postCommentArrowRight;
      ImageView postCommentArrowRight = rootView.findViewById(id);
      if (postCommentArrowRight == null) {
        break missingId;
      }

      id = R.id.postCommentButton;
      Button postCommentButton = rootView.findViewById(id);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.postCommentChangeName;
      TextView postCommentChangeName = rootView.findViewById(id);
      if (postCommentChangeName == null) {
        break missingId;
      }

      id = R.id.postCommentConstraintLayout;
      ConstraintLayout postCommentConstraintLayout = rootView.findViewById(id);
      if (postCommentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.postCommentCount;
      TextView postCommentCount = rootView.findViewById(id);
      if (postCommentCount == null) {
        break missingId;
      }

      id = R.id.postCommentCountText;
      TextView postCommentCountText = rootView.findViewById(id);
      if (postCommentCountText == null) {
        break missingId;
      }

      id = R.id.postCommentDivider;
      View postCommentDivider = rootView.findViewById(id);
      if (postCommentDivider == null) {
        break missingId;
      }

      id = R.id.postCommentName;
      TextView postCommentName = rootView.findViewById(id);
      if (postCommentName == null) {
        break missingId;
      }

      id = R.id.postCommentProfileIcon;
      // The include is found first as a plain View, so a missing include is reported here under
      // postCommentProfileIcon, before the nested bind runs.
      View postCommentProfileIcon = rootView.findViewById(id);
      if (postCommentProfileIcon == null) {
        break missingId;
      }
      // Any exception from the nested bind passes out of this method unchanged, and
      // postCommentText is not looked up.
      ComponentIconCircleBinding binding_postCommentProfileIcon = ComponentIconCircleBinding.bind(postCommentProfileIcon);

      id = R.id.postCommentText;
      EditText postCommentText = rootView.findViewById(id);
      if (postCommentText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the cast throws
      // ClassCastException if the root is not a NestedScrollView.
      return new FragmentPostCommentBinding((NestedScrollView) rootView, postCommentAnnounce1,
          postCommentAnnounce2, postCommentAnnounceTitle, postCommentArrowRight, postCommentButton,
          postCommentChangeName, postCommentConstraintLayout, postCommentCount, postCommentCountText,
          postCommentDivider, postCommentName, binding_postCommentProfileIcon, postCommentText);
    }
    // id holds the last id tried, so a missing postCommentText gives a message ending in
    // id/postCommentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
