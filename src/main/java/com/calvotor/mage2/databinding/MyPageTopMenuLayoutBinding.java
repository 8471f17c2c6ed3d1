/*
 * Binds the my-page menu layout: a ConstraintLayout root with help, notice, purchased-title,
 * recent-setting and recent-title entries plus an unread-notice count text. inflate turns the
 * layout resource into views and passes the root to bind, which checks the six ids in declaration
 * order. The private constructor stores them only when all six are present. A failed lookup raises
 * NullPointerException naming that id, so no partly bound instance is ever returned.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class MyPageTopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myPageTopMenuButtonHelp;

  @NonNull
  public final TextView myPageTopMenuButtonNotice;

  @NonNull
  public final TextView myPageTopMenuButtonPurchasedTitle;

  /**
   * Declared as AppCompatTextView, unlike its siblings, so bind needs the view at this id to be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView myPageTopMenuButtonRecentSetting;

  @NonNull
  public final TextView myPageTopMenuButtonRecentTitle;

  @NonNull
  public final TextView unreadNoticeCount;

  private MyPageTopMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myPageTopMenuButtonHelp, @NonNull TextView myPageTopMenuButtonNotice,
      @NonNull TextView myPageTopMenuButtonPurchasedTitle,
      @NonNull AppCompatTextView myPageTopMenuButtonRecentSetting,
      @NonNull TextView myPageTopMenuButtonRecentTitle, @NonNull TextView unreadNoticeCount) {
    this.rootView = rootView;
    this.myPageTopMenuButtonHelp = myPageTopMenuButtonHelp;
    this.myPageTopMenuButtonNotice = myPageTopMenuButtonNotice;
    this.myPageTopMenuButtonPurchasedTitle = myPageTopMenuButtonPurchasedTitle;
    this.myPageTopMenuButtonRecentSetting = myPageTopMenuButtonRecentSetting;
    this.myPageTopMenuButtonRecentTitle = myPageTopMenuButtonRecentTitle;
    this.unreadNoticeCount = unreadNoticeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attachment happens in the addView call below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_page_top_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageTopMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.myPageTopMenuButtonHelp;
      TextView myPageTopMenuButtonHelp = rootView.findViewById(id);
      if (myPageTopMenuButtonHelp == null) {
        break missingId;
      }

      id = R.id.myPageTopMenuButtonNotice;
      TextView myPageTopMenuButtonNotice = rootView.findViewById(id);
      if (myPageTopMenuButtonNotice == null) {
        break missingId;
      }

      id = R.id.myPageTopMenuButtonPurchasedTitle;
      TextView myPageTopMenuButtonPurchasedTitle = rootView.findViewById(id);
      if (myPageTopMenuButtonPurchasedTitle == null) {
        break missingId;
      }

      id = R.id.myPageTopMenuButtonRecentSetting;
      // findViewById infers AppCompatTextView here, so a plain TextView at this id would fail the
      // cast with ClassCastException.
      AppCompatTextView myPageTopMenuButtonRecentSetting = rootView.findViewById(id);
      if (myPageTopMenuButtonRecentSetting == null) {
        break missingId;
      }

      id = R.id.myPageTopMenuButtonRecentTitle;
      TextView myPageTopMenuButtonRecentTitle = rootView.findViewById(id);
      if (myPageTopMenuButtonRecentTitle == null) {
        break missingId;
      }

      id = R.id.unreadNoticeCount;
      TextView unreadNoticeCount = rootView.findViewById(id);
      if (unreadNoticeCount == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups succeed.
      return new MyPageTopMenuLayoutBinding((ConstraintLayout) rootView, myPageTopMenuButtonHelp,
          myPageTopMenuButtonNotice, myPageTopMenuButtonPurchasedTitle,
          myPageTopMenuButtonRecentSetting, myPageTopMenuButtonRecentTitle, unreadNoticeCount);
    }
    // For example, with the first five views present and unreadNoticeCount absent, id equals the
    // unreadNoticeCount id here and the message ends with its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
