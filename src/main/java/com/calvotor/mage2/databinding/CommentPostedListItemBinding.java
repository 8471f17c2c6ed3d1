/*
 * Wraps a list item layout so callers get typed references to its date, comment, episode and title
 * labels, favorite count and icon, and its frame and divider views. Either inflate method loads
 * the layout and hands the root to bind, which looks up each child by id once and stores it in a
 * final field. bind can also be called on a view that was inflated elsewhere. The private
 * constructor is reached only after every lookup succeeds, so a returned binding never holds a
 * null view.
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

import com.kodansha.kmanga.R;

public final class CommentPostedListItemBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final View commentFrame;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView episodeName;

  @NonNull
  public final View eventDivider;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView titleName;

  private CommentPostedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentDate, @NonNull View commentFrame, @NonNull TextView commentText,
      @NonNull TextView episodeName, @NonNull View eventDivider, @NonNull TextView favoriteCount,
      @NonNull ImageView favoriteIcon, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.commentDate = commentDate;
    this.commentFrame = commentFrame;
    this.commentText = commentText;
    this.episodeName = episodeName;
    this.eventDivider = eventDivider;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPostedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPostedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching is
    // done by hand below so that bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.comment_posted_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPostedListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing id. findViewById matches the root
      // itself or any descendant.
      id = R.id.commentDate;
      TextView commentDate = rootView.findViewById(id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentFrame;
      View commentFrame = rootView.findViewById(id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.episodeName;
      TextView episodeName = rootView.findViewById(id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.eventDivider;
      View eventDivider = rootView.findViewById(id);
      if (eventDivider == null) {
        break missingId;
      }

      id = R.id.favoriteCount;
      TextView favoriteCount = rootView.findViewById(id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new CommentPostedListItemBinding((ConstraintLayout) rootView, commentDate,
          commentFrame, commentText, episodeName, eventDivider, favoriteCount, favoriteIcon,
          titleName);
    }
    // Example: if only favoriteCount is absent, id still holds R.id.favoriteCount here, and the
    // message ends with its full resource name in package:id/favoriteCount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
