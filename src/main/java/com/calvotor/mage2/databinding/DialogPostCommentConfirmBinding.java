/*
 * Binds the dialog_post_comment_confirm layout, whose root doubles as the
 * postCommentConfirmConstraintLayout field and whose profile icon is bound through
 * ComponentIconCircleBinding. inflate creates the views and calls bind. bind resolves three
 * TextViews and the icon view by id, then constructs the binding, throwing on the first absent
 * view.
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

public final class DialogPostCommentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout postCommentConfirmConstraintLayout;

  @NonNull
  public final TextView postCommentConfirmName;

  @NonNull
  public final ComponentIconCircleBinding postCommentConfirmProfileIcon;

  @NonNull
  public final TextView postCommentConfirmText;

  @NonNull
  public final TextView postCommentConfirmTitle;

  private DialogPostCommentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postCommentConfirmConstraintLayout,
      @NonNull TextView postCommentConfirmName,
      @NonNull ComponentIconCircleBinding postCommentConfirmProfileIcon,
      @NonNull TextView postCommentConfirmText, @NonNull TextView postCommentConfirmTitle) {
    this.rootView = rootView;
    this.postCommentConfirmConstraintLayout = postCommentConfirmConstraintLayout;
    this.postCommentConfirmName = postCommentConfirmName;
    this.postCommentConfirmProfileIcon = postCommentConfirmProfileIcon;
    this.postCommentConfirmText = postCommentConfirmText;
    this.postCommentConfirmTitle = postCommentConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostCommentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostCommentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is set, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_post_comment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostCommentConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if every child view is present.
      ConstraintLayout postCommentConfirmConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.postCommentConfirmName;
      TextView postCommentConfirmName = rootView.findViewById(id);
      if (postCommentConfirmName == null) {
        break missingId;
      }

      id = R.id.postCommentConfirmProfileIcon;
      // Fetched as a plain View and then wrapped; the null check here covers only this one view.
      View postCommentConfirmProfileIcon = rootView.findViewById(id);
      if (postCommentConfirmProfileIcon == null) {
        break missingId;
      }
      // Runs before postCommentConfirmText and postCommentConfirmTitle are looked up, so an
      // exception from this nested bind ends bind before those two are checked.
      ComponentIconCircleBinding binding_postCommentConfirmProfileIcon = ComponentIconCircleBinding.bind(postCommentConfirmProfileIcon);

      id = R.id.postCommentConfirmText;
      TextView postCommentConfirmText = rootView.findViewById(id);
      if (postCommentConfirmText == null) {
        break missingId;
      }

      id = R.id.postCommentConfirmTitle;
      TextView postCommentConfirmTitle = rootView.findViewById(id);
      if (postCommentConfirmTitle == null) {
        break missingId;
      }

      return new DialogPostCommentConfirmBinding((ConstraintLayout) rootView,
          postCommentConfirmConstraintLayout, postCommentConfirmName,
          binding_postCommentConfirmProfileIcon, postCommentConfirmText, postCommentConfirmTitle);
    }
    // id holds the value assigned just before the break; every break follows such an assignment,
    // so the variable is always set when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
