/*
 * Binds the notice balloon layout, whose root is a NoticeBalloonLayout containing a text and a tip
 * image. bind resolves the text first and the tip second, stores them through the private
 * constructor, and throws with the name of the first absent id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonLayout;

public final class MyPageTopNoticeBalloonLayoutBinding implements ViewBinding {
  /**
   * Typed as NoticeBalloonLayout, so callers get that type from getRoot without a cast.
   */
  @NonNull
  private final NoticeBalloonLayout rootView;

  @NonNull
  public final TextView noticeBalloonText;

  @NonNull
  public final ImageView noticeBalloonTip;

  private MyPageTopNoticeBalloonLayoutBinding(@NonNull NoticeBalloonLayout rootView,
      @NonNull TextView noticeBalloonText, @NonNull ImageView noticeBalloonTip) {
    this.rootView = rootView;
    this.noticeBalloonText = noticeBalloonText;
    this.noticeBalloonTip = noticeBalloonTip;
  }

  @Override
  @NonNull
  public NoticeBalloonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageTopNoticeBalloonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageTopNoticeBalloonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the check below. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.my_page_top_notice_balloon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageTopNoticeBalloonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noticeBalloonText;
      TextView noticeBalloonText = rootView.findViewById(id);
      if (noticeBalloonText == null) {
        break missingId;
      }

      id = R.id.noticeBalloonTip;
      ImageView noticeBalloonTip = rootView.findViewById(id);
      if (noticeBalloonTip == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is some other view class.
      return new MyPageTopNoticeBalloonLayoutBinding((NoticeBalloonLayout) rootView,
          noticeBalloonText, noticeBalloonTip);
    }
    // If the text is missing, the tip is never looked up, so the message names only the text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
