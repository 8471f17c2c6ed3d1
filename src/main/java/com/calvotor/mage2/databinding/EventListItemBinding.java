/*
 * Binds an event list row whose root is a ConstraintLayout holding a thumbnail, a name, a
 * description, a divider and bottom spacing. Both inflate overloads create a detached view and
 * attach it to a parent only on request, then bind it. bind takes eventLayout from the root itself
 * and finds the other five views by id.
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

public final class EventListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final View eventDivider;

  @NonNull
  public final ConstraintLayout eventLayout;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView eventThumb;

  private EventListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull TextView eventDescription, @NonNull View eventDivider,
      @NonNull ConstraintLayout eventLayout, @NonNull TextView eventName,
      @NonNull ImageView eventThumb) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.eventDescription = eventDescription;
    this.eventDivider = eventDivider;
    this.eventLayout = eventLayout;
    this.eventName = eventName;
    this.eventThumb = eventThumb;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the row is created without a parent, as list adapters usually need
   * before adding it themselves.
   */
  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated row itself, not the
    // parent. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = (TextView) rootView.findViewById(id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventDivider;
      View eventDivider = rootView.findViewById(id);
      if (eventDivider == null) {
        break missingId;
      }

      // No id lookup here, and id keeps R.id.eventDivider. A root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      ConstraintLayout eventLayout = (ConstraintLayout) rootView;

      id = R.id.eventName;
      TextView eventName = (TextView) rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventThumb;
      ImageView eventThumb = (ImageView) rootView.findViewById(id);
      if (eventThumb == null) {
        break missingId;
      }

      // eventLayout and the root cast here are the same object, so getRoot() and eventLayout refer
      // to one view.
      return new EventListItemBinding((ConstraintLayout) rootView, bottomSpace, eventDescription,
          eventDivider, eventLayout, eventName, eventThumb);
    }
    // For example, a row with no eventName child throws with a message ending in
    // package:id/eventName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
