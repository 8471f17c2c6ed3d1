/*
 * Wraps a slide-down notification whose root is a SlideDownNotificationLayout and whose one
 * required child is bound through its own binding class. bind finds that child by ID and delegates
 * to SlideDownPointTicketUseRelatedNotificationBinding.bind. The outer binding therefore exposes
 * the inner views through a nested binding object rather than as its own fields.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.SlideDownNotificationLayout;

public final class SlideDownNotificationBinding implements ViewBinding {
  @NonNull
  private final SlideDownNotificationLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the child found under this ID.
   */
  @NonNull
  public final SlideDownPointTicketUseRelatedNotificationBinding pointUseRelatedNotificationLayout;

  private SlideDownNotificationBinding(@NonNull SlideDownNotificationLayout rootView,
      @NonNull SlideDownPointTicketUseRelatedNotificationBinding pointUseRelatedNotificationLayout) {
    this.rootView = rootView;
    this.pointUseRelatedNotificationLayout = pointUseRelatedNotificationLayout;
  }

  @Override
  @NonNull
  public SlideDownNotificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideDownNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_down_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideDownNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this one ID is checked here; the nested bind checks the child's own views.
      id = R.id.pointUseRelatedNotificationLayout;
      View pointUseRelatedNotificationLayout = rootView.findViewById(id);
      if (pointUseRelatedNotificationLayout == null) {
        break missingId;
      }
      // If a view inside the nested layout is missing, the exception comes from this call and
      // names that inner view's ID, not pointUseRelatedNotificationLayout.
      SlideDownPointTicketUseRelatedNotificationBinding binding_pointUseRelatedNotificationLayout = SlideDownPointTicketUseRelatedNotificationBinding.bind(pointUseRelatedNotificationLayout);

      return new SlideDownNotificationBinding((SlideDownNotificationLayout) rootView, binding_pointUseRelatedNotificationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
