/*
 * Gives typed access to the ten required views of the fragment_help layout, whose root is a
 * NestedScrollView. The inflate overloads build the layout and pass its root to bind. bind looks
 * up each child by ID in declaration order and fails fast with a NullPointerException naming the
 * first view that is absent. Only when all ten are found does it build the instance that holds
 * them. Nine of the views are TextViews and one is a ConstraintLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView helpCopyInquiryIdAnnotation;

  @NonNull
  public final TextView helpInquiryId;

  @NonNull
  public final TextView helpItemActOnSettlement;

  @NonNull
  public final TextView helpItemInquiryForm;

  /**
   * This is the one field that is a ConstraintLayout rather than a TextView. Its lookup in bind
   * casts to that type.
   */
  @NonNull
  public final ConstraintLayout helpItemInquiryId;

  @NonNull
  public final TextView helpItemInquiryIdTitle;

  @NonNull
  public final TextView helpItemOftenInquiry;

  @NonNull
  public final TextView helpItemPrivacyPolicy;

  @NonNull
  public final TextView helpItemTermOfUse;

  @NonNull
  public final TextView helpItemVersionValue;

  /**
   * Private, so instances come only from bind, and then only after all ten lookups have succeeded.
   */
  private FragmentHelpBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView helpCopyInquiryIdAnnotation, @NonNull TextView helpInquiryId,
      @NonNull TextView helpItemActOnSettlement, @NonNull TextView helpItemInquiryForm,
      @NonNull ConstraintLayout helpItemInquiryId, @NonNull TextView helpItemInquiryIdTitle,
      @NonNull TextView helpItemOftenInquiry, @NonNull TextView helpItemPrivacyPolicy,
      @NonNull TextView helpItemTermOfUse, @NonNull TextView helpItemVersionValue) {
    this.rootView = rootView;
    this.helpCopyInquiryIdAnnotation = helpCopyInquiryIdAnnotation;
    this.helpInquiryId = helpInquiryId;
    this.helpItemActOnSettlement = helpItemActOnSettlement;
    this.helpItemInquiryForm = helpItemInquiryForm;
    this.helpItemInquiryId = helpItemInquiryId;
    this.helpItemInquiryIdTitle = helpItemInquiryIdTitle;
    this.helpItemOftenInquiry = helpItemOftenInquiry;
    this.helpItemPrivacyPolicy = helpItemPrivacyPolicy;
    this.helpItemTermOfUse = helpItemTermOfUse;
    this.helpItemVersionValue = helpItemVersionValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and any attaching is done by addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.helpCopyInquiryIdAnnotation;
      TextView helpCopyInquiryIdAnnotation = rootView.findViewById(id);
      if (helpCopyInquiryIdAnnotation == null) {
        // Example: if helpItemInquiryForm is the first view missing, the three lookups before it
        // succeed, then the break happens with id set to R.id.helpItemInquiryForm. That ID is what
        // the message reports, and the six later IDs are never searched.
        break missingId;
      }

      id = R.id.helpInquiryId;
      TextView helpInquiryId = rootView.findViewById(id);
      if (helpInquiryId == null) {
        break missingId;
      }

      id = R.id.helpItemActOnSettlement;
      TextView helpItemActOnSettlement = rootView.findViewById(id);
      if (helpItemActOnSettlement == null) {
        break missingId;
      }

      id = R.id.helpItemInquiryForm;
      TextView helpItemInquiryForm = rootView.findViewById(id);
      if (helpItemInquiryForm == null) {
        break missingId;
      }

      id = R.id.helpItemInquiryId;
      // findViewById returns its generic type through an implicit cast, so a view with this ID
      // that is not a ConstraintLayout throws ClassCastException rather than taking the
      // missing-view path.
      ConstraintLayout helpItemInquiryId = rootView.findViewById(id);
      if (helpItemInquiryId == null) {
        break missingId;
      }

      id = R.id.helpItemInquiryIdTitle;
      TextView helpItemInquiryIdTitle = rootView.findViewById(id);
      if (helpItemInquiryIdTitle == null) {
        break missingId;
      }

      id = R.id.helpItemOftenInquiry;
      TextView helpItemOftenInquiry = rootView.findViewById(id);
      if (helpItemOftenInquiry == null) {
        break missingId;
      }

      id = R.id.helpItemPrivacyPolicy;
      TextView helpItemPrivacyPolicy = rootView.findViewById(id);
      if (helpItemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.helpItemTermOfUse;
      TextView helpItemTermOfUse = rootView.findViewById(id);
      if (helpItemTermOfUse == null) {
        break missingId;
      }

      id = R.id.helpItemVersionValue;
      TextView helpItemVersionValue = rootView.findViewById(id);
      if (helpItemVersionValue == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, which throws ClassCastException if the root of the
      // layout is of another type.
      return new FragmentHelpBinding((NestedScrollView) rootView, helpCopyInquiryIdAnnotation,
          helpInquiryId, helpItemActOnSettlement, helpItemInquiryForm, helpItemInquiryId,
          helpItemInquiryIdTitle, helpItemOftenInquiry, helpItemPrivacyPolicy, helpItemTermOfUse,
          helpItemVersionValue);
    }
    // Converts whichever ID was last assigned to id into its resource name before building the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
