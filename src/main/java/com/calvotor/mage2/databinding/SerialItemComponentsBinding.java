/*
 * Binds a layout inflated straight into a caller-supplied parent, so the parent becomes the
 * binding root rather than a view of the layout itself. inflate adds the layout's views to the
 * parent and then runs bind on that parent. bind finds eight children by id in a fixed order and
 * builds the holder, or throws naming the first id it fails to find. Unlike the sibling bindings,
 * there is no overload without a parent and no option to skip attaching.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.serial.views.layouts.SerialBadgeView;

public final class SerialItemComponentsBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whichever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView favoriteScoreText;

  @NonNull
  public final ImageView originalBadge;

  @NonNull
  public final ImageView pointPresentImage;

  @NonNull
  public final TextView publishCategoryText;

  /**
   * A nested badge view stored as found; its own children are not bound here.
   */
  @NonNull
  public final SerialBadgeView serialBadgeView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleNameText;

  private SerialItemComponentsBinding(@NonNull View rootView, @NonNull ImageView favoriteImage,
      @NonNull TextView favoriteScoreText, @NonNull ImageView originalBadge,
      @NonNull ImageView pointPresentImage, @NonNull TextView publishCategoryText,
      @NonNull SerialBadgeView serialBadgeView, @NonNull ImageView titleImage,
      @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.favoriteImage = favoriteImage;
    this.favoriteScoreText = favoriteScoreText;
    this.originalBadge = originalBadge;
    this.pointPresentImage = pointPresentImage;
    this.publishCategoryText = publishCategoryText;
    this.serialBadgeView = serialBadgeView;
    this.titleImage = titleImage;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialItemComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate with a non-null parent attaches the inflated views to that parent,
    // which is why bind searches the parent.
    inflater.inflate(R.layout.serial_item_components, parent);
    // Ids are searched across the whole parent, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static SerialItemComponentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If, say, favoriteImage and titleImage are both missing, only
    // favoriteImage is reported, because the first failure exits the block.
    missingId: {
      ImageView favoriteImage = rootView.findViewById(R.id.favoriteImage);
      if (favoriteImage == null) {
        id = R.id.favoriteImage;
        break missingId;
      }
      TextView favoriteScoreText = rootView.findViewById(R.id.favoriteScoreText);
      if (favoriteScoreText == null) {
        id = R.id.favoriteScoreText;
        break missingId;
      }
      ImageView originalBadge = rootView.findViewById(R.id.originalBadge);
      if (originalBadge == null) {
        id = R.id.originalBadge;
        break missingId;
      }
      ImageView pointPresentImage = rootView.findViewById(R.id.pointPresentImage);
      if (pointPresentImage == null) {
        id = R.id.pointPresentImage;
        break missingId;
      }
      TextView publishCategoryText = rootView.findViewById(R.id.publishCategoryText);
      if (publishCategoryText == null) {
        id = R.id.publishCategoryText;
        break missingId;
      }
      SerialBadgeView serialBadgeView = rootView.findViewById(R.id.serialBadgeView);
      if (serialBadgeView == null) {
        id = R.id.serialBadgeView;
        break missingId;
      }
      ImageView titleImage = rootView.findViewById(R.id.titleImage);
      if (titleImage == null) {
        id = R.id.titleImage;
        break missingId;
      }
      TextView titleNameText = rootView.findViewById(R.id.titleNameText);
      if (titleNameText == null) {
        id = R.id.titleNameText;
        break missingId;
      }
      return new SerialItemComponentsBinding(rootView, favoriteImage, favoriteScoreText,
          originalBadge, pointPresentImage, publishCategoryText, serialBadgeView, titleImage,
          titleNameText);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
