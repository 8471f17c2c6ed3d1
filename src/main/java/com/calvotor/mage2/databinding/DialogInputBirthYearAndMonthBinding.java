/*
 * Binds the dialog_input_birth_year_and_month layout, which holds a title and instruction, a month
 * selector and a year selector (each with label text, value text and an arrow background), three
 * steps (each with a background image, number and text, with dot images between them) and a
 * parent-approval text over an image. inflate creates the tree and passes it to bind. bind
 * resolves each child by id in a fixed order and throws, naming the first one missing. All fields
 * are final and are set only by the private constructor, so one binding stays tied to one view
 * tree. The root must be a ConstraintLayout.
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

public final class DialogInputBirthYearAndMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthMonth;

  /**
   * Held as a plain View, so any view type carrying this id is accepted without a cast failing.
   */
  @NonNull
  public final View birthMonthArrowBackground;

  /**
   * A ConstraintLayout child found by id, distinct from the root. If the view with this id is of
   * another type, assigning the findViewById result throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout birthMonthSelectorLayout;

  @NonNull
  public final TextView birthMonthValue;

  @NonNull
  public final TextView birthYear;

  @NonNull
  public final View birthYearArrowBackground;

  @NonNull
  public final ConstraintLayout birthYearSelectorLayout;

  @NonNull
  public final TextView birthYearValue;

  @NonNull
  public final TextView instruction;

  /**
   * Also typed as plain View, so bind accepts whatever view type the layout uses for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView parentApproval;

  @NonNull
  public final ImageView parentApprovalBackground;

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
   * Parameter order must match the argument order in bind exactly. Many parameters share a type,
   * so swapping two would still compile but would store the wrong view in a field.
   */
  private DialogInputBirthYearAndMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthMonth, @NonNull View birthMonthArrowBackground,
      @NonNull ConstraintLayout birthMonthSelectorLayout, @NonNull TextView birthMonthValue,
      @NonNull TextView birthYear, @NonNull View birthYearArrowBackground,
      @NonNull ConstraintLayout birthYearSelectorLayout, @NonNull TextView birthYearValue,
      @NonNull TextView instruction, @NonNull View line, @NonNull TextView parentApproval,
      @NonNull ImageView parentApprovalBackground, @NonNull ImageView step1Background,
      @NonNull TextView step1Number, @NonNull TextView step1Text, @NonNull ImageView step1To2Dots,
      @NonNull ImageView step2Background, @NonNull TextView step2Number,
      @NonNull TextView step2Text, @NonNull ImageView step2To3Dots,
      @NonNull ImageView step3Background, @NonNull TextView step3Number,
      @NonNull TextView step3Text, @NonNull TextView title) {
    this.rootView = rootView;
    this.birthMonth = birthMonth;
    this.birthMonthArrowBackground = birthMonthArrowBackground;
    this.birthMonthSelectorLayout = birthMonthSelectorLayout;
    this.birthMonthValue = birthMonthValue;
    this.birthYear = birthYear;
    this.birthYearArrowBackground = birthYearArrowBackground;
    this.birthYearSelectorLayout = birthYearSelectorLayout;
    this.birthYearValue = birthYearValue;
    this.instruction = instruction;
    this.line = line;
    this.parentApproval = parentApproval;
    this.parentApprovalBackground = parentApprovalBackground;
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

  @NonNull
  public static DialogInputBirthYearAndMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater cannot build layout params for the root, so its
    // layout_* attributes are not applied until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBirthYearAndMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is always false here and is done by
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_birth_year_and_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBirthYearAndMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup follows the same pattern: set id, find the view, break on null. After a break,
    // id names the first view that failed. For example, if step2Text is absent, the later
    // step2To3Dots, step3 views and title are never looked up, and the message names step2Text
    // even if some of those are also missing.
    missingId: {
      id = R.id.birthMonth;
      TextView birthMonth = rootView.findViewById(id);
      if (birthMonth == null) {
        break missingId;
      }

      id = R.id.birthMonthArrowBackground;
      View birthMonthArrowBackground = rootView.findViewById(id);
      if (birthMonthArrowBackground == null) {
        break missingId;
      }

      id = R.id.birthMonthSelectorLayout;
      ConstraintLayout birthMonthSelectorLayout = rootView.findViewById(id);
      if (birthMonthSelectorLayout == null) {
        break missingId;
      }

      id = R.id.birthMonthValue;
      TextView birthMonthValue = rootView.findViewById(id);
      if (birthMonthValue == null) {
        break missingId;
      }

      id = R.id.birthYear;
      TextView birthYear = rootView.findViewById(id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.birthYearArrowBackground;
      View birthYearArrowBackground = rootView.findViewById(id);
      if (birthYearArrowBackground == null) {
        break missingId;
      }

      id = R.id.birthYearSelectorLayout;
      ConstraintLayout birthYearSelectorLayout = rootView.findViewById(id);
      if (birthYearSelectorLayout == null) {
        break missingId;
      }

      id = R.id.birthYearValue;
      TextView birthYearValue = rootView.findViewById(id);
      if (birthYearValue == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = rootView.findViewById(id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parentApproval;
      TextView parentApproval = rootView.findViewById(id);
      if (parentApproval == null) {
        break missingId;
      }

      id = R.id.parentApprovalBackground;
      // Typed as ImageView, so the view with this id must be an ImageView or a subclass, or the
      // assignment fails with ClassCastException.
      ImageView parentApprovalBackground = rootView.findViewById(id);
      if (parentApprovalBackground == null) {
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

      // This id constant is taken from androidx.media.R rather than the app's R. findViewById
      // matches the integer value only, so the layout's title view must carry that same id value
      // for this lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException instead of reaching the missing-view message.
      return new DialogInputBirthYearAndMonthBinding((ConstraintLayout) rootView, birthMonth,
          birthMonthArrowBackground, birthMonthSelectorLayout, birthMonthValue, birthYear,
          birthYearArrowBackground, birthYearSelectorLayout, birthYearValue, instruction, line,
          parentApproval, parentApprovalBackground, step1Background, step1Number, step1Text,
          step1To2Dots, step2Background, step2Number, step2Text, step2To3Dots, step3Background,
          step3Number, step3Text, title);
    }
    // Reached only through a break. getResourceName turns the remembered id into a readable name,
    // so the exception identifies the view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
