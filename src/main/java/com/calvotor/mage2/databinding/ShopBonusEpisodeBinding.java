/*
 * Holds an inflated section whose root is a ShopBonusEpisodeLayout, along with header pieces, a
 * guideline, a list, two banner images and text views. Both inflate overloads reach bind. bind
 * finds nine children by id in a fixed order and builds the holder, or throws naming the first id
 * it fails to find. The root is exposed twice, through getRoot and through shopBonusEpisodeLayout,
 * and both refer to the same object.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout;

public final class ShopBonusEpisodeBinding implements ViewBinding {
  @NonNull
  private final ShopBonusEpisodeLayout rootView;

  @NonNull
  public final View shopBonusEpisodeBorder;

  @NonNull
  public final TextView shopBonusEpisodeFeatureText;

  /**
   * Looked up only as a generic View; its type in the layout is not checked beyond that.
   */
  @NonNull
  public final View shopBonusEpisodeHeaderBg;

  @NonNull
  public final ImageView shopBonusEpisodeHeaderIcon;

  /**
   * A ConstraintLayout guideline, which positions other children and is not drawn.
   */
  @NonNull
  public final Guideline shopBonusEpisodeHeaderLowerLine;

  /**
   * Not looked up by id. bind fills it by casting the root, so it can never be reported missing.
   */
  @NonNull
  public final ShopBonusEpisodeLayout shopBonusEpisodeLayout;

  /**
   * A list view stored as found; bind attaches no adapter or data to it.
   */
  @NonNull
  public final ContentFitRecyclerView shopBonusEpisodeList;

  @NonNull
  public final ImageView shopBonusEpisodeMiniGameBanner;

  @NonNull
  public final ImageView shopBonusEpisodeNoahBanner;

  @NonNull
  public final TextView shopBonusEpisodeTitleText;

  private ShopBonusEpisodeBinding(@NonNull ShopBonusEpisodeLayout rootView,
      @NonNull View shopBonusEpisodeBorder, @NonNull TextView shopBonusEpisodeFeatureText,
      @NonNull View shopBonusEpisodeHeaderBg, @NonNull ImageView shopBonusEpisodeHeaderIcon,
      @NonNull Guideline shopBonusEpisodeHeaderLowerLine,
      @NonNull ShopBonusEpisodeLayout shopBonusEpisodeLayout,
      @NonNull ContentFitRecyclerView shopBonusEpisodeList,
      @NonNull ImageView shopBonusEpisodeMiniGameBanner,
      @NonNull ImageView shopBonusEpisodeNoahBanner, @NonNull TextView shopBonusEpisodeTitleText) {
    this.rootView = rootView;
    this.shopBonusEpisodeBorder = shopBonusEpisodeBorder;
    this.shopBonusEpisodeFeatureText = shopBonusEpisodeFeatureText;
    this.shopBonusEpisodeHeaderBg = shopBonusEpisodeHeaderBg;
    this.shopBonusEpisodeHeaderIcon = shopBonusEpisodeHeaderIcon;
    this.shopBonusEpisodeHeaderLowerLine = shopBonusEpisodeHeaderLowerLine;
    this.shopBonusEpisodeLayout = shopBonusEpisodeLayout;
    this.shopBonusEpisodeList = shopBonusEpisodeList;
    this.shopBonusEpisodeMiniGameBanner = shopBonusEpisodeMiniGameBanner;
    this.shopBonusEpisodeNoahBanner = shopBonusEpisodeNoahBanner;
    this.shopBonusEpisodeTitleText = shopBonusEpisodeTitleText;
  }

  @Override
  @NonNull
  public ShopBonusEpisodeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout parameters come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that addView below attaches the new root itself. With the flag true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.shop_bonus_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopBonusEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out. Reaching the return means all nine lookups
    // succeeded.
    missingId: {
      View shopBonusEpisodeBorder = rootView.findViewById(R.id.shopBonusEpisodeBorder);
      if (shopBonusEpisodeBorder == null) {
        id = R.id.shopBonusEpisodeBorder;
        break missingId;
      }
      TextView shopBonusEpisodeFeatureText = rootView.findViewById(R.id.shopBonusEpisodeFeatureText);
      if (shopBonusEpisodeFeatureText == null) {
        id = R.id.shopBonusEpisodeFeatureText;
        break missingId;
      }
      View shopBonusEpisodeHeaderBg = rootView.findViewById(R.id.shopBonusEpisodeHeaderBg);
      if (shopBonusEpisodeHeaderBg == null) {
        id = R.id.shopBonusEpisodeHeaderBg;
        break missingId;
      }
      ImageView shopBonusEpisodeHeaderIcon = rootView.findViewById(R.id.shopBonusEpisodeHeaderIcon);
      if (shopBonusEpisodeHeaderIcon == null) {
        id = R.id.shopBonusEpisodeHeaderIcon;
        break missingId;
      }
      // A guideline is a view with an id, so it is found the same way as the visible children.
      Guideline shopBonusEpisodeHeaderLowerLine = rootView.findViewById(R.id.shopBonusEpisodeHeaderLowerLine);
      if (shopBonusEpisodeHeaderLowerLine == null) {
        id = R.id.shopBonusEpisodeHeaderLowerLine;
        break missingId;
      }
      // The cast sits midway through the lookups. If the root is another type, ClassCastException
      // is thrown after the first five children are found and before the list and banners are
      // checked, so a missing id later in the order is never reported.
      ShopBonusEpisodeLayout shopBonusEpisodeLayout = (ShopBonusEpisodeLayout) rootView;

      ContentFitRecyclerView shopBonusEpisodeList = rootView.findViewById(R.id.shopBonusEpisodeList);
      if (shopBonusEpisodeList == null) {
        id = R.id.shopBonusEpisodeList;
        break missingId;
      }
      ImageView shopBonusEpisodeMiniGameBanner = rootView.findViewById(R.id.shopBonusEpisodeMiniGameBanner);
      if (shopBonusEpisodeMiniGameBanner == null) {
        id = R.id.shopBonusEpisodeMiniGameBanner;
        break missingId;
      }
      ImageView shopBonusEpisodeNoahBanner = rootView.findViewById(R.id.shopBonusEpisodeNoahBanner);
      if (shopBonusEpisodeNoahBanner == null) {
        id = R.id.shopBonusEpisodeNoahBanner;
        break missingId;
      }
      TextView shopBonusEpisodeTitleText = rootView.findViewById(R.id.shopBonusEpisodeTitleText);
      if (shopBonusEpisodeTitleText == null) {
        id = R.id.shopBonusEpisodeTitleText;
        break missingId;
      }
      // The root is cast a second time here; it is the same object as shopBonusEpisodeLayout.
      return new ShopBonusEpisodeBinding((ShopBonusEpisodeLayout) rootView,
          shopBonusEpisodeBorder, shopBonusEpisodeFeatureText, shopBonusEpisodeHeaderBg,
          shopBonusEpisodeHeaderIcon, shopBonusEpisodeHeaderLowerLine, shopBonusEpisodeLayout,
          shopBonusEpisodeList, shopBonusEpisodeMiniGameBanner, shopBonusEpisodeNoahBanner,
          shopBonusEpisodeTitleText);
    }
    // For example, if only the title text is missing, the eight earlier lookups succeed and the
    // message names the title text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
