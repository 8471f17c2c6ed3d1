/*
 * Binds the ten views of the title-detail variant of an episode list item, including a comic
 * volume label, an up badge, a viewed background and a point-present group, to final typed fields.
 * inflate puts the layout into a required parent and binds that parent. bind resolves each id
 * under the view it is given and either returns a complete binding or throws for the first missing
 * id. The order of the checks only decides which id is reported when several are missing.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import com.calvotor.mage2.ui.common.views.RoundImageView;

import java.util.Objects;

public final class EpisodeListItemComponentsTitleDetailBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, because after inflate it is whatever ViewGroup the
   * caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView episodeComicVolumeText;

  @NonNull
  public final TextView episodeItemName;

  @NonNull
  public final RoundImageView episodeItemThumbnail;

  @NonNull
  public final View episodePointPresentBg;

  @NonNull
  public final ImageCenteredTextView episodePointPresentTarget;

  @NonNull
  public final ImageView episodeUpBadgeImage;

  @NonNull
  public final ImageView episodeViewedBg;

  @NonNull
  public final Group pointPresentLabelArea;

  /**
   * Parameters follow the alphabetical order of the view ids, which matches the order of the
   * checks in bind.
   */
  private EpisodeListItemComponentsTitleDetailBinding(@NonNull View rootView,
      @NonNull View bottomSeparator, @NonNull TextView episodeComicVolumeText,
      @NonNull TextView episodeItemName, @NonNull RoundImageView episodeItemThumbnail,
      @NonNull View episodePointPresentBg,
      @NonNull ImageCenteredTextView episodePointPresentTarget,
      @NonNull ImageView episodeUpBadgeImage, @NonNull ImageView episodeViewedBg,
      @NonNull Group pointPresentLabelArea) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.episodeComicVolumeText = episodeComicVolumeText;
    this.episodeItemName = episodeItemName;
    this.episodeItemThumbnail = episodeItemThumbnail;
    this.episodePointPresentBg = episodePointPresentBg;
    this.episodePointPresentTarget = episodePointPresentTarget;
    this.episodeUpBadgeImage = episodeUpBadgeImage;
    this.episodeViewedBg = episodeViewedBg;
    this.pointPresentLabelArea = pointPresentLabelArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * requireNonNull runs first, so a null parent fails before the layout is touched. The inflated
   * children are added to parent, and parent becomes the binding's root.
   */
  @NonNull
  public static EpisodeListItemComponentsTitleDetailBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.episode_list_item_components_title_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static EpisodeListItemComponentsTitleDetailBinding bind(@NonNull View rootView) {
    int id;
    // findViewById covers rootView and its descendants, so the ids must be unique enough that the
    // first match is the intended view. A match of an unexpected class throws ClassCastException
    // at the cast rather than the missing-view message.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.episodeComicVolumeText;
      TextView episodeComicVolumeText = (TextView) rootView.findViewById(id);
      if (episodeComicVolumeText == null) {
        break missingId;
      }

      id = R.id.episodeItemName;
      TextView episodeItemName = (TextView) rootView.findViewById(id);
      if (episodeItemName == null) {
        break missingId;
      }

      id = R.id.episodeItemThumbnail;
      RoundImageView episodeItemThumbnail = (RoundImageView) rootView.findViewById(id);
      if (episodeItemThumbnail == null) {
        break missingId;
      }

      id = R.id.episodePointPresentBg;
      View episodePointPresentBg = rootView.findViewById(id);
      if (episodePointPresentBg == null) {
        break missingId;
      }

      id = R.id.episodePointPresentTarget;
      ImageCenteredTextView episodePointPresentTarget = (ImageCenteredTextView) rootView.findViewById(id);
      if (episodePointPresentTarget == null) {
        break missingId;
      }

      // Worked case: if episodeUpBadgeImage and pointPresentLabelArea are both absent, the break
      // happens here with id set to R.id.episodeUpBadgeImage, so only that name appears in the
      // error.
      id = R.id.episodeUpBadgeImage;
      ImageView episodeUpBadgeImage = (ImageView) rootView.findViewById(id);
      if (episodeUpBadgeImage == null) {
        break missingId;
      }

      id = R.id.episodeViewedBg;
      ImageView episodeViewedBg = (ImageView) rootView.findViewById(id);
      if (episodeViewedBg == null) {
        break missingId;
      }

      id = R.id.pointPresentLabelArea;
      Group pointPresentLabelArea = (Group) rootView.findViewById(id);
      if (pointPresentLabelArea == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null, so the NonNull annotations on every
      // field hold for any instance.
      return new EpisodeListItemComponentsTitleDetailBinding(rootView, bottomSeparator,
          episodeComicVolumeText, episodeItemName, episodeItemThumbnail, episodePointPresentBg,
          episodePointPresentTarget, episodeUpBadgeImage, episodeViewedBg, pointPresentLabelArea);
    }
    // getResourceName resolves id, which still holds the value from the failed step, to its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
