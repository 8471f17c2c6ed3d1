/*
 * Gives typed access to an icon image and a notification text view on a ConstraintLayout root. It
 * is built either by inflate or, as SlideDownNotificationBinding does, by calling bind on a
 * subtree that already exists.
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

public final class SlideDownPointTicketUseRelatedNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView notificationText;

  private SlideDownPointTicketUseRelatedNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownPointTicketUseRelatedNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideDownPointTicketUseRelatedNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the notification layout itself. The
    // manual addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.slide_down_point_ticket_use_related_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideDownPointTicketUseRelatedNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      // The cast requires the subtree's root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new SlideDownPointTicketUseRelatedNotificationBinding((ConstraintLayout) rootView, iconImage, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
