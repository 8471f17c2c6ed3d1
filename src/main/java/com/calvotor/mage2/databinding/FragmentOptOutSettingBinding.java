/*
 * Wraps the opt-out settings layout, whose root is a NestedScrollView, and holds direct references
 * to twenty of its views. Instances come only from inflate or bind: inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each view by id in a fixed
 * order, and it either builds the object or throws. After the private constructor sets the
 * references once, they never change.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

/**
 * Every public field is final, and bind only constructs the object after all lookups succeed, so
 * callers can read any field without a null check.
 */
public final class FragmentOptOutSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as NestedScrollView because bind casts the
   * root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View adBottomSeparator;

  @NonNull
  public final TextView adNetUrl1;

  @NonNull
  public final TextView adNetUrl2;

  @NonNull
  public final TextView adNetUrl3;

  @NonNull
  public final TextView adNetUrl4;

  @NonNull
  public final TextView adNetUrl5;

  /**
   * Looked up as a SwitchCompat, so the layout must declare this id on a SwitchCompat or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat adShareSwitch;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final View analysisBottomSeparator;

  @NonNull
  public final TextView analysisTitle;

  @NonNull
  public final SwitchCompat analysisToolShareSwitch;

  @NonNull
  public final TextView analysisUrl1;

  @NonNull
  public final View inquiryFormBottomSeparator;

  @NonNull
  public final View introductionBottomSeparator;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final TextView privacyPolicyTitle;

  @NonNull
  public final TextView privacyPolicyUrl;

  @NonNull
  public final TextView shareInquiryFormTitle;

  @NonNull
  public final TextView shareInquiryFormUrl;

  /**
   * Private, so bind is the only way to create a binding; it stores each argument unchecked and
   * relies on bind having rejected nulls.
   */
  private FragmentOptOutSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull View adBottomSeparator, @NonNull TextView adNetUrl1, @NonNull TextView adNetUrl2,
      @NonNull TextView adNetUrl3, @NonNull TextView adNetUrl4, @NonNull TextView adNetUrl5,
      @NonNull SwitchCompat adShareSwitch, @NonNull TextView adTitle,
      @NonNull View analysisBottomSeparator, @NonNull TextView analysisTitle,
      @NonNull SwitchCompat analysisToolShareSwitch, @NonNull TextView analysisUrl1,
      @NonNull View inquiryFormBottomSeparator, @NonNull View introductionBottomSeparator,
      @NonNull TextView introductionText, @NonNull TextView introductionTitle,
      @NonNull TextView privacyPolicyTitle, @NonNull TextView privacyPolicyUrl,
      @NonNull TextView shareInquiryFormTitle, @NonNull TextView shareInquiryFormUrl) {
    this.rootView = rootView;
    this.adBottomSeparator = adBottomSeparator;
    this.adNetUrl1 = adNetUrl1;
    this.adNetUrl2 = adNetUrl2;
    this.adNetUrl3 = adNetUrl3;
    this.adNetUrl4 = adNetUrl4;
    this.adNetUrl5 = adNetUrl5;
    this.adShareSwitch = adShareSwitch;
    this.adTitle = adTitle;
    this.analysisBottomSeparator = analysisBottomSeparator;
    this.analysisTitle = analysisTitle;
    this.analysisToolShareSwitch = analysisToolShareSwitch;
    this.analysisUrl1 = analysisUrl1;
    this.inquiryFormBottomSeparator = inquiryFormBottomSeparator;
    this.introductionBottomSeparator = introductionBottomSeparator;
    this.introductionText = introductionText;
    this.introductionTitle = introductionTitle;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.shareInquiryFormTitle = shareInquiryFormTitle;
    this.shareInquiryFormUrl = shareInquiryFormUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptOutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptOutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opt_out_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptOutSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A normal pass returns from inside the block, so breaking out is the only way to reach the
    // throw below.
    missingId: {
      id = R.id.adBottomSeparator;
      View adBottomSeparator = rootView.findViewById(id);
      if (adBottomSeparator == null) {
        break missingId;
      }

      id = R.id.adNetUrl1;
      TextView adNetUrl1 = rootView.findViewById(id);
      if (adNetUrl1 == null) {
        break missingId;
      }

      id = R.id.adNetUrl2;
      TextView adNetUrl2 = rootView.findViewById(id);
      if (adNetUrl2 == null) {
        break missingId;
      }

      id = R.id.adNetUrl3;
      TextView adNetUrl3 = rootView.findViewById(id);
      if (adNetUrl3 == null) {
        break missingId;
      }

      id = R.id.adNetUrl4;
      TextView adNetUrl4 = rootView.findViewById(id);
      if (adNetUrl4 == null) {
        break missingId;
      }

      id = R.id.adNetUrl5;
      TextView adNetUrl5 = rootView.findViewById(id);
      if (adNetUrl5 == null) {
        break missingId;
      }

      id = R.id.adShareSwitch;
      SwitchCompat adShareSwitch = rootView.findViewById(id);
      if (adShareSwitch == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.analysisBottomSeparator;
      View analysisBottomSeparator = rootView.findViewById(id);
      if (analysisBottomSeparator == null) {
        break missingId;
      }

      id = R.id.analysisTitle;
      TextView analysisTitle = rootView.findViewById(id);
      if (analysisTitle == null) {
        break missingId;
      }

      id = R.id.analysisToolShareSwitch;
      SwitchCompat analysisToolShareSwitch = rootView.findViewById(id);
      if (analysisToolShareSwitch == null) {
        break missingId;
      }

      id = R.id.analysisUrl1;
      TextView analysisUrl1 = rootView.findViewById(id);
      if (analysisUrl1 == null) {
        break missingId;
      }

      id = R.id.inquiryFormBottomSeparator;
      View inquiryFormBottomSeparator = rootView.findViewById(id);
      if (inquiryFormBottomSeparator == null) {
        break missingId;
      }

      id = R.id.introductionBottomSeparator;
      View introductionBottomSeparator = rootView.findViewById(id);
      if (introductionBottomSeparator == null) {
        break missingId;
      }

      id = R.id.introductionText;
      TextView introductionText = rootView.findViewById(id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.introductionTitle;
      TextView introductionTitle = rootView.findViewById(id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitle;
      TextView privacyPolicyTitle = rootView.findViewById(id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyUrl;
      TextView privacyPolicyUrl = rootView.findViewById(id);
      if (privacyPolicyUrl == null) {
        break missingId;
      }

      id = R.id.shareInquiryFormTitle;
      TextView shareInquiryFormTitle = rootView.findViewById(id);
      if (shareInquiryFormTitle == null) {
        break missingId;
      }

      id = R.id.shareInquiryFormUrl;
      TextView shareInquiryFormUrl = rootView.findViewById(id);
      if (shareInquiryFormUrl == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast still throws
      // ClassCastException if the root passed in is not a NestedScrollView.
      return new FragmentOptOutSettingBinding((NestedScrollView) rootView, adBottomSeparator,
          adNetUrl1, adNetUrl2, adNetUrl3, adNetUrl4, adNetUrl5, adShareSwitch, adTitle,
          analysisBottomSeparator, analysisTitle, analysisToolShareSwitch, analysisUrl1,
          inquiryFormBottomSeparator, introductionBottomSeparator, introductionText,
          introductionTitle, privacyPolicyTitle, privacyPolicyUrl, shareInquiryFormTitle,
          shareInquiryFormUrl);
    }
    // id still holds the failed lookup, so a missing adNetUrl3 yields a name of the form
    // package:id/adNetUrl3 and the message Missing required view with ID: package:id/adNetUrl3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
