/*
 * Binds a comment row: background, date, user ID, name and body text, like and more buttons with
 * their icons, a like count, and an included icon layout. inflate turns the comment row layout
 * into views and passes the root to bind, and bind can also attach to an existing row. bind checks
 * each child in a fixed order, wraps the included icon view in its own binding, and throws
 * NullPointerException naming the first absent ID. The root is stored twice, as rootView and as
 * commentListItemConstraintLayout, and both refer to the same object.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commentListItemBackground;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout commentListItemConstraintLayout;

  @NonNull
  public final TextView commentListItemDate;

  /**
   * A nested binding for the included icon layout rather than a View; the icon's inner views are
   * reached through this object.
   */
  @NonNull
  public final ComponentIconCircleBinding commentListItemIcon;

  @NonNull
  public final TextView commentListItemId;

  @NonNull
  public final Button commentListItemLikeButton;

  @NonNull
  public final TextView commentListItemLikeCount;

  @NonNull
  public final ImageView commentListItemLikeIcon;

  @NonNull
  public final Button commentListItemMoreButton;

  @NonNull
  public final ImageView commentListItemMoreIcon;

  @NonNull
  public final TextView commentListItemName;

  @NonNull
  public final TextView commentListItemText;

  /**
   * Only bind calls this, and only after every lookup returned non-null.
   */
  private CommentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentListItemBackground,
      @NonNull ConstraintLayout commentListItemConstraintLayout,
      @NonNull TextView commentListItemDate, @NonNull ComponentIconCircleBinding commentListItemIcon,
      @NonNull TextView commentListItemId, @NonNull Button commentListItemLikeButton,
      @NonNull TextView commentListItemLikeCount, @NonNull ImageView commentListItemLikeIcon,
      @NonNull Button commentListItemMoreButton, @NonNull ImageView commentListItemMoreIcon,
      @NonNull TextView commentListItemName, @NonNull TextView commentListItemText) {
    this.rootView = rootView;
    this.commentListItemBackground = commentListItemBackground;
    this.commentListItemConstraintLayout = commentListItemConstraintLayout;
    this.commentListItemDate = commentListItemDate;
    this.commentListItemIcon = commentListItemIcon;
    this.commentListItemId = commentListItemId;
    this.commentListItemLikeButton = commentListItemLikeButton;
    this.commentListItemLikeCount = commentListItemLikeCount;
    this.commentListItemLikeIcon = commentListItemLikeIcon;
    this.commentListItemMoreButton = commentListItemMoreButton;
    this.commentListItemMoreIcon = commentListItemMoreIcon;
    this.commentListItemName = commentListItemName;
    this.commentListItemText = commentListItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Inflating attached would return the parent instead
    // of the comment row that bind must receive, so attaching happens next, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.commentListItemBackground;
      View commentListItemBackground = rootView.findViewById(id);
      if (commentListItemBackground == null) {
        break missingId;
      }

      // The cast happens here, after only the background check. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the remaining children are
      // looked up.
      ConstraintLayout commentListItemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.commentListItemDate;
      TextView commentListItemDate = rootView.findViewById(id);
      if (commentListItemDate == null) {
        break missingId;
      }

      id = R.id.commentListItemIcon;
      // Fetched as a plain View because it roots an included layout; its typed children are bound
      // on the next line.
      View commentListItemIcon = rootView.findViewById(id);
      if (commentListItemIcon == null) {
        break missingId;
      }
      // The included root is passed in, so lookups for the icon's children start there rather than
      // at the comment row.
      ComponentIconCircleBinding binding_commentListItemIcon = ComponentIconCircleBinding.bind(commentListItemIcon);

      id = R.id.commentListItemId;
      TextView commentListItemId = rootView.findViewById(id);
      if (commentListItemId == null) {
        break missingId;
      }

      id = R.id.commentListItemLikeButton;
      Button commentListItemLikeButton = rootView.findViewById(id);
      if (commentListItemLikeButton == null) {
        break missingId;
      }

      id = R.id.commentListItemLikeCount;
      TextView commentListItemLikeCount = rootView.findViewById(id);
      if (commentListItemLikeCount == null) {
        break missingId;
      }

      id = R.id.commentListItemLikeIcon;
      ImageView commentListItemLikeIcon = rootView.findViewById(id);
      if (commentListItemLikeIcon == null) {
        break missingId;
      }

      id = R.id.commentListItemMoreButton;
      Button commentListItemMoreButton = rootView.findViewById(id);
      if (commentListItemMoreButton == null) {
        break missingId;
      }

      id = R.id.commentListItemMoreIcon;
      ImageView commentListItemMoreIcon = rootView.findViewById(id);
      if (commentListItemMoreIcon == null) {
        break missingId;
      }

      id = R.id.commentListItemName;
      TextView commentListItemName = rootView.findViewById(id);
      if (commentListItemName == null) {
        break missingId;
      }

      id = R.id.commentListItemText;
      TextView commentListItemText = rootView.findViewById(id);
      if (commentListItemText == null) {
        break missingId;
      }

      // The first argument casts the same root again; it already passed the cast above, so it
      // cannot fail at this point.
      return new CommentListItemBinding((ConstraintLayout) rootView, commentListItemBackground,
          commentListItemConstraintLayout, commentListItemDate, binding_commentListItemIcon,
          commentListItemId, commentListItemLikeButton, commentListItemLikeCount,
          commentListItemLikeIcon, commentListItemMoreButton, commentListItemMoreIcon,
          commentListItemName, commentListItemText);
    }
    // For example, with the like count missing, id holds R.id.commentListItemLikeCount. The like
    // icon, more button, more icon, name and text are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
