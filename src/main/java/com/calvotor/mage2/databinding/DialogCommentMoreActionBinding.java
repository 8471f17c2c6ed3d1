/*
 * Wraps an inflated dialog_comment_more_action layout and keeps direct references to its title,
 * three dividers and three text actions, so callers can reach them without repeated lookups.
 * Either inflate overload builds the view tree and passes it to bind. bind resolves each child by
 * id once and throws if one is absent. bind can also be called on its own with a tree that was
 * inflated elsewhere. Every field is final and set only in the private constructor, so a binding
 * always matches the single tree it was built from.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogCommentMoreActionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as the view to place in a dialog or parent
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentMoreActionCancel;

  /**
   * Same object as rootView, not a separate child: bind fills it by casting the root instead of
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout commentMoreActionConstraintLayout;

  @NonNull
  public final TextView commentMoreActionInvisibleComment;

  @NonNull
  public final TextView commentMoreActionReportComment;

  @NonNull
  public final TextView commentMoreActionTitle;

  @NonNull
  public final View commentMoreActionTitleDivider;

  @NonNull
  public final View commentMoreActionTitleDivider2;

  @NonNull
  public final View commentMoreActionTitleDivider3;

  private DialogCommentMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentMoreActionCancel,
      @NonNull ConstraintLayout commentMoreActionConstraintLayout,
      @NonNull TextView commentMoreActionInvisibleComment,
      @NonNull TextView commentMoreActionReportComment, @NonNull TextView commentMoreActionTitle,
      @NonNull View commentMoreActionTitleDivider, @NonNull View commentMoreActionTitleDivider2,
      @NonNull View commentMoreActionTitleDivider3) {
    this.rootView = rootView;
    this.commentMoreActionCancel = commentMoreActionCancel;
    this.commentMoreActionConstraintLayout = commentMoreActionConstraintLayout;
    this.commentMoreActionInvisibleComment = commentMoreActionInvisibleComment;
    this.commentMoreActionReportComment = commentMoreActionReportComment;
    this.commentMoreActionTitle = commentMoreActionTitle;
    this.commentMoreActionTitleDivider = commentMoreActionTitleDivider;
    this.commentMoreActionTitleDivider2 = commentMoreActionTitleDivider2;
    this.commentMoreActionTitleDivider3 = commentMoreActionTitleDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_* attributes are dropped until it is added somewhere that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and is done by addView below, so the view is added at most once. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_comment_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentMoreActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // exception below names the first missing view in lookup order. For example, if the cancel and
    // hide views are found but the report view is not, the message names
    // commentMoreActionReportComment.
    missingId: {
      id = R.id.commentMoreActionCancel;
      TextView commentMoreActionCancel = rootView.findViewById(id);
      if (commentMoreActionCancel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a ConstraintLayout,
      // before any later child is looked up.
      ConstraintLayout commentMoreActionConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.commentMoreActionInvisibleComment;
      TextView commentMoreActionInvisibleComment = rootView.findViewById(id);
      if (commentMoreActionInvisibleComment == null) {
        break missingId;
      }

      id = R.id.commentMoreActionReportComment;
      TextView commentMoreActionReportComment = rootView.findViewById(id);
      if (commentMoreActionReportComment == null) {
        break missingId;
      }

      id = R.id.commentMoreActionTitle;
      TextView commentMoreActionTitle = rootView.findViewById(id);
      if (commentMoreActionTitle == null) {
        break missingId;
      }

      id = R.id.commentMoreActionTitleDivider;
      View commentMoreActionTitleDivider = rootView.findViewById(id);
      if (commentMoreActionTitleDivider == null) {
        break missingId;
      }

      id = R.id.commentMoreActionTitleDivider2;
      View commentMoreActionTitleDivider2 = rootView.findViewById(id);
      if (commentMoreActionTitleDivider2 == null) {
        break missingId;
      }

      id = R.id.commentMoreActionTitleDivider3;
      View commentMoreActionTitleDivider3 = rootView.findViewById(id);
      if (commentMoreActionTitleDivider3 == null) {
        break missingId;
      }

      return new DialogCommentMoreActionBinding((ConstraintLayout) rootView,
          commentMoreActionCancel, commentMoreActionConstraintLayout,
          commentMoreActionInvisibleComment, commentMoreActionReportComment,
          commentMoreActionTitle, commentMoreActionTitleDivider, commentMoreActionTitleDivider2,
          commentMoreActionTitleDivider3);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable view name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
