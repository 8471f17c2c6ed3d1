/*
 * Wraps a ticket help dialog layout by looking up each of its child views once and keeping them in
 * public final fields, so callers reach the texts, icons and switch without further lookups.
 * Callers use one of the inflate methods, which build R.layout.dialog_ticket_help and pass its
 * root to bind, or call bind directly on a tree they already hold. bind checks each required id in
 * a fixed order. It either returns a fully filled binding or throws, naming the first id it could
 * not find. The private constructor sets every field once, so a built binding holds no mutable
 * state.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogTicketHelpBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it by casting the view it was given, so
   * it is the same object as ticketHelpConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketHelpChargeCompleteText;

  @NonNull
  public final TextView ticketHelpChargeText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot always
   * yield the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ticketHelpConstraintLayout;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View ticketHelpDivider;

  @NonNull
  public final ImageView ticketHelpIcon;

  @NonNull
  public final ImageView ticketHelpIcon2;

  @NonNull
  public final ImageView ticketHelpIcon4;

  @NonNull
  public final ImageView ticketHelpIconBg;

  @NonNull
  public final ImageView ticketHelpIconCharge;

  @NonNull
  public final ImageView ticketHelpIconChargeComplete;

  @NonNull
  public final ImageView ticketHelpIconTriangle;

  @NonNull
  public final TextView ticketHelpInfoCampaign;

  @NonNull
  public final TextView ticketHelpInfoMaxOwnNumTitle;

  @NonNull
  public final TextView ticketHelpInfoMaxOwnNumValue;

  @NonNull
  public final TextView ticketHelpInfoRecoverDurationTitle;

  @NonNull
  public final TextView ticketHelpInfoRecoverDurationValue;

  @NonNull
  public final TextView ticketHelpInfoRentalDurationTitle;

  @NonNull
  public final TextView ticketHelpInfoRentalDurationValue;

  @NonNull
  public final TextView ticketHelpInfoTitle;

  /**
   * Typed as SwitchCompat, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat ticketHelpSwitch;

  @NonNull
  public final TextView ticketHelpText1;

  @NonNull
  public final TextView ticketHelpText2;

  @NonNull
  public final TextView ticketHelpText3;

  @NonNull
  public final TextView ticketHelpText5;

  @NonNull
  public final ImageView ticketHelpTextBg;

  /**
   * Private, so instances come only from bind, which passes non-null views found in one tree.
   */
  private DialogTicketHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketHelpChargeCompleteText, @NonNull TextView ticketHelpChargeText,
      @NonNull ConstraintLayout ticketHelpConstraintLayout, @NonNull View ticketHelpDivider,
      @NonNull ImageView ticketHelpIcon, @NonNull ImageView ticketHelpIcon2,
      @NonNull ImageView ticketHelpIcon4, @NonNull ImageView ticketHelpIconBg,
      @NonNull ImageView ticketHelpIconCharge, @NonNull ImageView ticketHelpIconChargeComplete,
      @NonNull ImageView ticketHelpIconTriangle, @NonNull TextView ticketHelpInfoCampaign,
      @NonNull TextView ticketHelpInfoMaxOwnNumTitle,
      @NonNull TextView ticketHelpInfoMaxOwnNumValue,
      @NonNull TextView ticketHelpInfoRecoverDurationTitle,
      @NonNull TextView ticketHelpInfoRecoverDurationValue,
      @NonNull TextView ticketHelpInfoRentalDurationTitle,
      @NonNull TextView ticketHelpInfoRentalDurationValue, @NonNull TextView ticketHelpInfoTitle,
      @NonNull SwitchCompat ticketHelpSwitch, @NonNull TextView ticketHelpText1,
      @NonNull TextView ticketHelpText2, @NonNull TextView ticketHelpText3,
      @NonNull TextView ticketHelpText5, @NonNull ImageView ticketHelpTextBg) {
    this.rootView = rootView;
    this.ticketHelpChargeCompleteText = ticketHelpChargeCompleteText;
    this.ticketHelpChargeText = ticketHelpChargeText;
    this.ticketHelpConstraintLayout = ticketHelpConstraintLayout;
    this.ticketHelpDivider = ticketHelpDivider;
    this.ticketHelpIcon = ticketHelpIcon;
    this.ticketHelpIcon2 = ticketHelpIcon2;
    this.ticketHelpIcon4 = ticketHelpIcon4;
    this.ticketHelpIconBg = ticketHelpIconBg;
    this.ticketHelpIconCharge = ticketHelpIconCharge;
    this.ticketHelpIconChargeComplete = ticketHelpIconChargeComplete;
    this.ticketHelpIconTriangle = ticketHelpIconTriangle;
    this.ticketHelpInfoCampaign = ticketHelpInfoCampaign;
    this.ticketHelpInfoMaxOwnNumTitle = ticketHelpInfoMaxOwnNumTitle;
    this.ticketHelpInfoMaxOwnNumValue = ticketHelpInfoMaxOwnNumValue;
    this.ticketHelpInfoRecoverDurationTitle = ticketHelpInfoRecoverDurationTitle;
    this.ticketHelpInfoRecoverDurationValue = ticketHelpInfoRecoverDurationValue;
    this.ticketHelpInfoRentalDurationTitle = ticketHelpInfoRentalDurationTitle;
    this.ticketHelpInfoRentalDurationValue = ticketHelpInfoRentalDurationValue;
    this.ticketHelpInfoTitle = ticketHelpInfoTitle;
    this.ticketHelpSwitch = ticketHelpSwitch;
    this.ticketHelpText1 = ticketHelpText1;
    this.ticketHelpText2 = ticketHelpText2;
    this.ticketHelpText3 = ticketHelpText3;
    this.ticketHelpText5 = ticketHelpText5;
    this.ticketHelpTextBg = ticketHelpTextBg;
  }

  /**
   * Returns the ConstraintLayout that bind received; after inflate, that is the inflated layout
   * root, added to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static DialogTicketHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a true flag with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static DialogTicketHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, while the attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_ticket_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Builds the binding only when all 24 findViewById lookups succeed. Example: if ticketHelpIcon2
   * is absent, the four earlier lookups pass and id holds R.id.ticketHelpIcon2 when the break
   * runs. The exception then names that resource.
   */
  @NonNull
  public static DialogTicketHelpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // the label shares its name with the String below, which Java allows because labels and
    // variables use separate namespaces.
    missingId: {
      id = R.id.ticketHelpChargeCompleteText;
      TextView ticketHelpChargeCompleteText = rootView.findViewById(id);
      if (ticketHelpChargeCompleteText == null) {
        break missingId;
      }

      id = R.id.ticketHelpChargeText;
      TextView ticketHelpChargeText = rootView.findViewById(id);
      if (ticketHelpChargeText == null) {
        break missingId;
      }

      // A cast, not a lookup. Once the first two lookups pass, a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout ticketHelpConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.ticketHelpDivider;
      View ticketHelpDivider = rootView.findViewById(id);
      if (ticketHelpDivider == null) {
        break missingId;
      }

      id = R.id.ticketHelpIcon;
      ImageView ticketHelpIcon = rootView.findViewById(id);
      if (ticketHelpIcon == null) {
        break missingId;
      }

      id = R.id.ticketHelpIcon2;
      ImageView ticketHelpIcon2 = rootView.findViewById(id);
      if (ticketHelpIcon2 == null) {
        break missingId;
      }

      id = R.id.ticketHelpIcon4;
      ImageView ticketHelpIcon4 = rootView.findViewById(id);
      if (ticketHelpIcon4 == null) {
        break missingId;
      }

      id = R.id.ticketHelpIconBg;
      ImageView ticketHelpIconBg = rootView.findViewById(id);
      if (ticketHelpIconBg == null) {
        break missingId;
      }

      id = R.id.ticketHelpIconCharge;
      ImageView ticketHelpIconCharge = rootView.findViewById(id);
      if (ticketHelpIconCharge == null) {
        break missingId;
      }

      id = R.id.ticketHelpIconChargeComplete;
      ImageView ticketHelpIconChargeComplete = rootView.findViewById(id);
      if (ticketHelpIconChargeComplete == null) {
        break missingId;
      }

      id = R.id.ticketHelpIconTriangle;
      ImageView ticketHelpIconTriangle = rootView.findViewById(id);
      if (ticketHelpIconTriangle == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoCampaign;
      TextView ticketHelpInfoCampaign = rootView.findViewById(id);
      if (ticketHelpInfoCampaign == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoMaxOwnNumTitle;
      TextView ticketHelpInfoMaxOwnNumTitle = rootView.findViewById(id);
      if (ticketHelpInfoMaxOwnNumTitle == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoMaxOwnNumValue;
      TextView ticketHelpInfoMaxOwnNumValue = rootView.findViewById(id);
      if (ticketHelpInfoMaxOwnNumValue == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoRecoverDurationTitle;
      TextView ticketHelpInfoRecoverDurationTitle = rootView.findViewById(id);
      if (ticketHelpInfoRecoverDurationTitle == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoRecoverDurationValue;
      TextView ticketHelpInfoRecoverDurationValue = rootView.findViewById(id);
      if (ticketHelpInfoRecoverDurationValue == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoRentalDurationTitle;
      TextView ticketHelpInfoRentalDurationTitle = rootView.findViewById(id);
      if (ticketHelpInfoRentalDurationTitle == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoRentalDurationValue;
      TextView ticketHelpInfoRentalDurationValue = rootView.findViewById(id);
      if (ticketHelpInfoRentalDurationValue == null) {
        break missingId;
      }

      id = R.id.ticketHelpInfoTitle;
      TextView ticketHelpInfoTitle = rootView.findViewById(id);
      if (ticketHelpInfoTitle == null) {
        break missingId;
      }

      id = R.id.ticketHelpSwitch;
      SwitchCompat ticketHelpSwitch = rootView.findViewById(id);
      if (ticketHelpSwitch == null) {
        break missingId;
      }

      id = R.id.ticketHelpText1;
      TextView ticketHelpText1 = rootView.findViewById(id);
      if (ticketHelpText1 == null) {
        break missingId;
      }

      id = R.id.ticketHelpText2;
      TextView ticketHelpText2 = rootView.findViewById(id);
      if (ticketHelpText2 == null) {
        break missingId;
      }

      id = R.id.ticketHelpText3;
      TextView ticketHelpText3 = rootView.findViewById(id);
      if (ticketHelpText3 == null) {
        break missingId;
      }

      id = R.id.ticketHelpText5;
      TextView ticketHelpText5 = rootView.findViewById(id);
      if (ticketHelpText5 == null) {
        break missingId;
      }

      id = R.id.ticketHelpTextBg;
      ImageView ticketHelpTextBg = rootView.findViewById(id);
      if (ticketHelpTextBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView, so
      // the first and fourth constructor arguments are the same object.
      return new DialogTicketHelpBinding((ConstraintLayout) rootView,
          ticketHelpChargeCompleteText, ticketHelpChargeText, ticketHelpConstraintLayout,
          ticketHelpDivider, ticketHelpIcon, ticketHelpIcon2, ticketHelpIcon4, ticketHelpIconBg,
          ticketHelpIconCharge, ticketHelpIconChargeComplete, ticketHelpIconTriangle,
          ticketHelpInfoCampaign, ticketHelpInfoMaxOwnNumTitle, ticketHelpInfoMaxOwnNumValue,
          ticketHelpInfoRecoverDurationTitle, ticketHelpInfoRecoverDurationValue,
          ticketHelpInfoRentalDurationTitle, ticketHelpInfoRentalDurationValue, ticketHelpInfoTitle,
          ticketHelpSwitch, ticketHelpText1, ticketHelpText2, ticketHelpText3, ticketHelpText5,
          ticketHelpTextBg);
    }
    // Turns the numeric id left by the last assignment into its full resource name in
    // package:type/entry form, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view fails here at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
