/*
 * Binds the age registration dialog layout to typed view references, covering an age display, the
 * billing limit text, a confirmation text, three numbered steps and a parent-approval block.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each required child in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Because the constructor is private and called only after every lookup succeeds, all
 * public fields of a returned binding are non-null. The root has to be a ConstraintLayout, the
 * layout type that the Barrier and Group helpers here belong to.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogAgeRegistrationBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, the single accessor the ViewBinding interface
   * asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageDisplay;

  @NonNull
  public final TextView billingAmountLimitList;

  @NonNull
  public final TextView billingAmountLimitPerMonth;

  @NonNull
  public final TextView confirmation;

  /**
   * A ConstraintLayout Barrier: its position follows the edge of the views it references, so views
   * constrained to it shift as those views change size.
   */
  @NonNull
  public final Barrier confirmationsTopBarrier;

  @NonNull
  public final TextView note;

  @NonNull
  public final View noteLowerLine;

  @NonNull
  public final View noteUpperLine;

  @NonNull
  public final TextView parentApproval;

  @NonNull
  public final ImageView parentApprovalBackground;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references, so the parent-approval views can be shown or hidden together through this one
   * field.
   */
  @NonNull
  public final Group parentApprovalGroup;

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

  /**
   * Private, so instances come only from bind, after each of these twenty-two views has been
   * found.
   */
  private DialogAgeRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageDisplay, @NonNull TextView billingAmountLimitList,
      @NonNull TextView billingAmountLimitPerMonth, @NonNull TextView confirmation,
      @NonNull Barrier confirmationsTopBarrier, @NonNull TextView note,
      @NonNull View noteLowerLine, @NonNull View noteUpperLine, @NonNull TextView parentApproval,
      @NonNull ImageView parentApprovalBackground, @NonNull Group parentApprovalGroup,
      @NonNull ImageView step1Background, @NonNull TextView step1Number, @NonNull TextView step1Text,
      @NonNull ImageView step1To2Dots, @NonNull ImageView step2Background,
      @NonNull TextView step2Number, @NonNull TextView step2Text, @NonNull ImageView step2To3Dots,
      @NonNull ImageView step3Background, @NonNull TextView step3Number,
      @NonNull TextView step3Text) {
    this.rootView = rootView;
    this.ageDisplay = ageDisplay;
    this.billingAmountLimitList = billingAmountLimitList;
    this.billingAmountLimitPerMonth = billingAmountLimitPerMonth;
    this.confirmation = confirmation;
    this.confirmationsTopBarrier = confirmationsTopBarrier;
    this.note = note;
    this.noteLowerLine = noteLowerLine;
    this.noteUpperLine = noteUpperLine;
    this.parentApproval = parentApproval;
    this.parentApprovalBackground = parentApprovalBackground;
    this.parentApprovalGroup = parentApprovalGroup;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than the
    // parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_age_registration, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeRegistrationBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the failing id survives the break.
    int id;
    // If the layout lacked, say, parentApprovalGroup, the lookups from ageDisplay through
    // parentApprovalBackground would succeed, id would then hold R.id.parentApprovalGroup, and the
    // break would skip every later lookup straight to the throw.
    missingId: {
      id = R.id.ageDisplay;
      TextView ageDisplay = rootView.findViewById(id);
      if (ageDisplay == null) {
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

      id = R.id.confirmation;
      TextView confirmation = rootView.findViewById(id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.confirmationsTopBarrier;
      // findViewById takes its return type from the variable, so a view with this id that is not a
      // Barrier fails with ClassCastException at this point rather than returning null.
      Barrier confirmationsTopBarrier = rootView.findViewById(id);
      if (confirmationsTopBarrier == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteLowerLine;
      View noteLowerLine = rootView.findViewById(id);
      if (noteLowerLine == null) {
        break missingId;
      }

      id = R.id.noteUpperLine;
      View noteUpperLine = rootView.findViewById(id);
      if (noteUpperLine == null) {
        break missingId;
      }

      id = R.id.parentApproval;
      TextView parentApproval = rootView.findViewById(id);
      if (parentApproval == null) {
        break missingId;
      }

      id = R.id.parentApprovalBackground;
      ImageView parentApprovalBackground = rootView.findViewById(id);
      if (parentApprovalBackground == null) {
        break missingId;
      }

      id = R.id.parentApprovalGroup;
      Group parentApprovalGroup = rootView.findViewById(id);
      if (parentApprovalGroup == null) {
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

      // Casting the root fails with ClassCastException when bind is given a view that is not a
      // ConstraintLayout, for example a child of this layout instead of its root.
      return new DialogAgeRegistrationBinding((ConstraintLayout) rootView, ageDisplay,
          billingAmountLimitList, billingAmountLimitPerMonth, confirmation, confirmationsTopBarrier,
          note, noteLowerLine, noteUpperLine, parentApproval, parentApprovalBackground,
          parentApprovalGroup, step1Background, step1Number, step1Text, step1To2Dots,
          step2Background, step2Number, step2Text, step2To3Dots, step3Background, step3Number,
          step3Text);
    }
    // Only reached by a break; the resource name, in package:type/entry form, makes the message
    // point at the exact layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
