/*
 * Wraps five views of a ticket info slide-down notification whose layout is inflated straight into
 * a parent supplied by the caller. Unlike the other bindings shown, it has no overload without a
 * parent and no attach flag. inflate always adds the views to parent and then binds from parent
 * itself, so the root held here is that container. bind can also run on any view whose subtree
 * already holds the five IDs.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

import java.util.Objects;

public final class SlideDownTicketInfoNotificationBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed in, so bind
   * needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView slideDownNotificationTicketInfoArrow;

  @NonNull
  public final ImageView slideDownNotificationTicketInfoBg;

  @NonNull
  public final ImageView slideDownNotificationTicketInfoIcon;

  @NonNull
  public final AppCompatTextView slideDownNotificationTicketInfoTextFirst;

  /**
   * A ConstraintLayout Group, a helper that controls the visibility of the views it references. It
   * is looked up by ID like any other view.
   */
  @NonNull
  public final Group ticketInfoToastGroup;

  private SlideDownTicketInfoNotificationBinding(@NonNull View rootView,
      @NonNull ImageView slideDownNotificationTicketInfoArrow,
      @NonNull ImageView slideDownNotificationTicketInfoBg,
      @NonNull ImageView slideDownNotificationTicketInfoIcon,
      @NonNull AppCompatTextView slideDownNotificationTicketInfoTextFirst,
      @NonNull Group ticketInfoToastGroup) {
    this.rootView = rootView;
    this.slideDownNotificationTicketInfoArrow = slideDownNotificationTicketInfoArrow;
    this.slideDownNotificationTicketInfoBg = slideDownNotificationTicketInfoBg;
    this.slideDownNotificationTicketInfoIcon = slideDownNotificationTicketInfoIcon;
    this.slideDownNotificationTicketInfoTextFirst = slideDownNotificationTicketInfoTextFirst;
    this.ticketInfoToastGroup = ticketInfoToastGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownTicketInfoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the new views join parent at
    // once.
    inflater.inflate(R.layout.slide_down_ticket_info_notification, parent);
    // Binds from parent, not from the inflate result. The lookups search all of parent, so views
    // with these IDs that parent already held can be found in place of the new ones.
    return bind(parent);
  }

  @NonNull
  public static SlideDownTicketInfoNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slideDownNotificationTicketInfoArrow;
      ImageView slideDownNotificationTicketInfoArrow = rootView.findViewById(id);
      if (slideDownNotificationTicketInfoArrow == null) {
        break missingId;
      }

      id = R.id.slideDownNotificationTicketInfoBg;
      ImageView slideDownNotificationTicketInfoBg = rootView.findViewById(id);
      if (slideDownNotificationTicketInfoBg == null) {
        break missingId;
      }

      id = R.id.slideDownNotificationTicketInfoIcon;
      ImageView slideDownNotificationTicketInfoIcon = rootView.findViewById(id);
      if (slideDownNotificationTicketInfoIcon == null) {
        break missingId;
      }

      id = R.id.slideDownNotificationTicketInfoTextFirst;
      AppCompatTextView slideDownNotificationTicketInfoTextFirst = rootView.findViewById(id);
      if (slideDownNotificationTicketInfoTextFirst == null) {
        break missingId;
      }

      id = R.id.ticketInfoToastGroup;
      Group ticketInfoToastGroup = rootView.findViewById(id);
      if (ticketInfoToastGroup == null) {
        break missingId;
      }

      // rootView is passed as is, so getRoot returns the container given to inflate or bind.
      return new SlideDownTicketInfoNotificationBinding(rootView, slideDownNotificationTicketInfoArrow, slideDownNotificationTicketInfoBg, slideDownNotificationTicketInfoIcon, slideDownNotificationTicketInfoTextFirst, ticketInfoToastGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
