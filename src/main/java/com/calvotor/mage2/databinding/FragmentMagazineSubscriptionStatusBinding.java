/*
 * Holds typed references to the views of the fragment_magazine_subscription_status layout so
 * callers avoid repeated lookups. Both inflate overloads inflate that layout and hand the root to
 * bind. bind finds each required child by id in a fixed order and builds the instance through the
 * private constructor. If a child is absent, bind stops at the first missing id and throws a
 * NullPointerException naming that id's resource. Every field is final and set once, so an
 * instance is a fixed snapshot of one inflated view tree.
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

/**
 * Only bind can create an instance because the constructor is private; the inflate methods reach
 * it through bind.
 */
public final class FragmentMagazineSubscriptionStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same root view as rootView, so both fields refer to one object.
   */
  @NonNull
  public final ConstraintLayout magazineSubscriptionStatusConstraintLayout;

  @NonNull
  public final View magazineSubscriptionStatusDivider1;

  @NonNull
  public final View magazineSubscriptionStatusDivider2;

  @NonNull
  public final View magazineSubscriptionStatusDivider3;

  @NonNull
  public final TextView magazineSubscriptionStatusOngoing;

  @NonNull
  public final TextView magazineSubscriptionStatusText1;

  @NonNull
  public final TextView magazineSubscriptionStatusText2;

  @NonNull
  public final TextView magazineSubscriptionStatusText3;

  @NonNull
  public final TextView magazineSubscriptionStatusText4;

  @NonNull
  public final TextView magazineSubscriptionStatusText5;

  @NonNull
  public final TextView magazineSubscriptionStatusText6;

  @NonNull
  public final TextView magazineSubscriptionStatusText7;

  @NonNull
  public final ConstraintLayout magazineSubscriptionStatusTextGroup;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so non-null fields
   * rest on bind having checked each lookup.
   */
  private FragmentMagazineSubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout magazineSubscriptionStatusConstraintLayout,
      @NonNull View magazineSubscriptionStatusDivider1,
      @NonNull View magazineSubscriptionStatusDivider2,
      @NonNull View magazineSubscriptionStatusDivider3,
      @NonNull TextView magazineSubscriptionStatusOngoing,
      @NonNull TextView magazineSubscriptionStatusText1,
      @NonNull TextView magazineSubscriptionStatusText2,
      @NonNull TextView magazineSubscriptionStatusText3,
      @NonNull TextView magazineSubscriptionStatusText4,
      @NonNull TextView magazineSubscriptionStatusText5,
      @NonNull TextView magazineSubscriptionStatusText6,
      @NonNull TextView magazineSubscriptionStatusText7,
      @NonNull ConstraintLayout magazineSubscriptionStatusTextGroup) {
    this.rootView = rootView;
    this.magazineSubscriptionStatusConstraintLayout = magazineSubscriptionStatusConstraintLayout;
    this.magazineSubscriptionStatusDivider1 = magazineSubscriptionStatusDivider1;
    this.magazineSubscriptionStatusDivider2 = magazineSubscriptionStatusDivider2;
    this.magazineSubscriptionStatusDivider3 = magazineSubscriptionStatusDivider3;
    this.magazineSubscriptionStatusOngoing = magazineSubscriptionStatusOngoing;
    this.magazineSubscriptionStatusText1 = magazineSubscriptionStatusText1;
    this.magazineSubscriptionStatusText2 = magazineSubscriptionStatusText2;
    this.magazineSubscriptionStatusText3 = magazineSubscriptionStatusText3;
    this.magazineSubscriptionStatusText4 = magazineSubscriptionStatusText4;
    this.magazineSubscriptionStatusText5 = magazineSubscriptionStatusText5;
    this.magazineSubscriptionStatusText6 = magazineSubscriptionStatusText6;
    this.magazineSubscriptionStatusText7 = magazineSubscriptionStatusText7;
    this.magazineSubscriptionStatusTextGroup = magazineSubscriptionStatusTextGroup;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentMagazineSubscriptionStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so attachment happens only in the branch below, by the caller's choice.
    View root = inflater.inflate(R.layout.fragment_magazine_subscription_status, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the cast on the first line of the block runs
   * before any lookup and throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentMagazineSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception,
    // with id still holding the lookup that failed.
    missingId: {
      ConstraintLayout magazineSubscriptionStatusConstraintLayout = (ConstraintLayout) rootView;

      // findViewById searches the root and its descendants; for example, if only divider2 is
      // absent, divider1 passes, id becomes divider2's id, and the message names divider2.
      id = R.id.magazineSubscriptionStatusDivider1;
      View magazineSubscriptionStatusDivider1 = rootView.findViewById(id);
      if (magazineSubscriptionStatusDivider1 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusDivider2;
      View magazineSubscriptionStatusDivider2 = rootView.findViewById(id);
      if (magazineSubscriptionStatusDivider2 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusDivider3;
      View magazineSubscriptionStatusDivider3 = rootView.findViewById(id);
      if (magazineSubscriptionStatusDivider3 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusOngoing;
      TextView magazineSubscriptionStatusOngoing = rootView.findViewById(id);
      if (magazineSubscriptionStatusOngoing == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText1;
      TextView magazineSubscriptionStatusText1 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText1 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText2;
      TextView magazineSubscriptionStatusText2 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText2 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText3;
      TextView magazineSubscriptionStatusText3 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText3 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText4;
      TextView magazineSubscriptionStatusText4 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText4 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText5;
      TextView magazineSubscriptionStatusText5 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText5 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText6;
      TextView magazineSubscriptionStatusText6 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText6 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionStatusText7;
      TextView magazineSubscriptionStatusText7 = rootView.findViewById(id);
      if (magazineSubscriptionStatusText7 == null) {
        break missingId;
      }

      // The text group is checked last, so it is reported only when every earlier view was found.
      id = R.id.magazineSubscriptionStatusTextGroup;
      ConstraintLayout magazineSubscriptionStatusTextGroup = rootView.findViewById(id);
      if (magazineSubscriptionStatusTextGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentMagazineSubscriptionStatusBinding((ConstraintLayout) rootView,
          magazineSubscriptionStatusConstraintLayout, magazineSubscriptionStatusDivider1,
          magazineSubscriptionStatusDivider2, magazineSubscriptionStatusDivider3,
          magazineSubscriptionStatusOngoing, magazineSubscriptionStatusText1,
          magazineSubscriptionStatusText2, magazineSubscriptionStatusText3,
          magazineSubscriptionStatusText4, magazineSubscriptionStatusText5,
          magazineSubscriptionStatusText6, magazineSubscriptionStatusText7,
          magazineSubscriptionStatusTextGroup);
    }
    // Turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
