/*
 * Binds the viewer episode list item layout, a ConstraintLayout root with a title text, a
 * thumbnail and two more image views. The inflate overloads create the root and pass it to bind.
 * bind fetches the four children in declaration order and constructs the binding only once all of
 * them are present.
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

public final class ViewerEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView balloonIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleThumbnail;

  @NonNull
  public final ImageView unreadBadge;

  private ViewerEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView balloonIcon, @NonNull TextView titleText,
      @NonNull ImageView titleThumbnail, @NonNull ImageView unreadBadge) {
    this.rootView = rootView;
    this.balloonIcon = balloonIcon;
    this.titleText = titleText;
    this.titleThumbnail = titleThumbnail;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // parent. With attachToParent true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewer_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerEpisodeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // rootView is cast only in the return below, so a missing child is reported before a root of
      // the wrong type would raise ClassCastException.
      id = R.id.balloonIcon;
      ImageView balloonIcon = rootView.findViewById(id);
      if (balloonIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleThumbnail;
      ImageView titleThumbnail = rootView.findViewById(id);
      if (titleThumbnail == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      ImageView unreadBadge = rootView.findViewById(id);
      if (unreadBadge == null) {
        break missingId;
      }

      return new ViewerEpisodeListItemBinding((ConstraintLayout) rootView, balloonIcon, titleText,
          titleThumbnail, unreadBadge);
    }
    // For example, if balloonIcon and titleText are found but titleThumbnail is not, id still
    // holds R.id.titleThumbnail here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
