/*
 * Binds the age authentication guidance dialog layout to typed view references: inflate turns the
 * layout resource into a view tree, and bind walks that tree looking up each required child by id.
 * The lookups run in a fixed order and stop at the first absent view, throwing a
 * NullPointerException named after that id, so a returned binding always holds every view
 * non-null. The root must be a ConstraintLayout, which getRoot hands back for use as the dialog's
 * content. The binding keeps only references to the views found at bind time and holds no other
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogAgeAuthenticationGuidanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor, from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final TextView ageAuthenticationNeeded;

  @NonNull
  public final TextView billingAmountLimitList;

  @NonNull
  public final TextView billingAmountLimitPerMonth;

  @NonNull
  public final View line;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView parentAgreementRequired;

  @NonNull
  public final ImageView step1Background;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final ImageView step1To2Dots;

  @NonNull
  public final ImageView step2Background;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final ImageView step2To3Dots;

  @NonNull
  public final ImageView step3Background;

  @NonNull
  public final TextView step3Number;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check before it gets here.
   */
  private DialogAgeAuthenticationGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageAuthenticationNeeded, @NonNull TextView billingAmountLimitList,
      @NonNull TextView billingAmountLimitPerMonth, @NonNull View line, @NonNull TextView note,
      @NonNull TextView parentAgreementRequired, @NonNull ImageView step1Background,
      @NonNull TextView step1Number, @NonNull TextView step1Text, @NonNull ImageView step1To2Dots,
      @NonNull ImageView step2Background, @NonNull TextView step2Number,
      @NonNull TextView step2Text, @NonNull ImageView step2To3Dots,
      @NonNull ImageView step3Background, @NonNull TextView step3Number,
      @NonNull TextView step3Text, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageAuthenticationNeeded = ageAuthenticationNeeded;
    this.billingAmountLimitList = billingAmountLimitList;
    this.billingAmountLimitPerMonth = billingAmountLimitPerMonth;
    this.line = line;
    this.note = note;
    this.parentAgreementRequired = parentAgreementRequired;
    this.step1Background = step1Background;
    this.step1Number = step1Number;
    this.step1Text = step1Text;
    this.step1To2Dots = step1To2Dots;
    this.step2Background = step2Background;
    this.step2Number = step2Number;
    this.step2Text = step2Text;
    this.step2To3Dots = step2To3Dots;
    this.step3Background = step3Background;
    this.step3Number = step3Number;
    this.step3Text = step3Text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no parent: the root is inflated without a parent's layout params and is
   * left detached.
   */
  @NonNull
  public static DialogAgeAuthenticationGuidanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeAuthenticationGuidanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater use the parent's layout
    // params while still returning the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_age_authentication_guidance, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeAuthenticationGuidanceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id of the view that failed is still readable
    // after the break.
    int id;
    // Every lookup assigns id first and breaks out on a null result, so only the first missing
    // view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.ageAuthenticationNeeded;
      TextView ageAuthenticationNeeded = rootView.findViewById(id);
      if (ageAuthenticationNeeded == null) {
        break missingId;
      }

      id = R.id.billingAmountLimitList;
      TextView billingAmountLimitList = rootView.findViewById(id);
      if (billingAmountLimitList == null) {
        break missingId;
      }

      id = R.id.billingAmountLimitPerMonth;
      TextView billingAmountLimitPerMonth = rootView.findViewById(id);
      if (billingAmountLimitPerMonth == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.parentAgreementRequired;
      TextView parentAgreementRequired = rootView.findViewById(id);
      if (parentAgreementRequired == null) {
        break missingId;
      }

      id = R.id.step1Background;
      ImageView step1Background = rootView.findViewById(id);
      if (step1Background == null) {
        break missingId;
      }

      id = R.id.step1Number;
      TextView step1Number = rootView.findViewById(id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step1Text;
      TextView step1Text = rootView.findViewById(id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step1To2Dots;
      ImageView step1To2Dots = rootView.findViewById(id);
      if (step1To2Dots == null) {
        break missingId;
      }

      id = R.id.step2Background;
      ImageView step2Background = rootView.findViewById(id);
      if (step2Background == null) {
        break missingId;
      }

      id = R.id.step2Number;
      TextView step2Number = rootView.findViewById(id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step2Text;
      TextView step2Text = rootView.findViewById(id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step2To3Dots;
      ImageView step2To3Dots = rootView.findViewById(id);
      if (step2To3Dots == null) {
        break missingId;
      }

      id = R.id.step3Background;
      ImageView step3Background = rootView.findViewById(id);
      if (step3Background == null) {
        break missingId;
      }

      id = R.id.step3Number;
      TextView step3Number = rootView.findViewById(id);
      if (step3Number == null) {
        break missingId;
      }

      id = R.id.step3Text;
      TextView step3Text = rootView.findViewById(id);
      if (step3Text == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class, unlike the app R used for every other
      // lookup here.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, so bind
      // accepts only the root of this layout.
      return new DialogAgeAuthenticationGuidanceBinding((ConstraintLayout) rootView,
          ageAuthenticationNeeded, billingAmountLimitList, billingAmountLimitPerMonth, line, note,
          parentAgreementRequired, step1Background, step1Number, step1Text, step1To2Dots,
          step2Background, step2Number, step2Text, step2To3Dots, step3Background, step3Number,
          step3Text, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form, so a missing step2Text gives a message ending in id/step2Text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
