/*
 * Gives typed access to the nine child views of an episode list item that carries volume text, an
 * up badge, a viewed background and a point-present area. inflate requires a parent, inflates the
 * episode_list_item_components_bulk_buy layout into it and binds against that parent. bind works
 * on any view that already holds these children. It checks every id in a fixed order and builds
 * the instance only when all nine are found. Otherwise it throws, naming the first id it could not
 * find.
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

public final class EpisodeListItemComponentsEvdaNorBinding implements ViewBinding {
  /**
   * Not a public field; callers reach it through getRoot, which returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView evdaNorComicVolumeText;

  @NonNull
  public final View evdaNorEpisodePointPresentBg;

  @NonNull
  public final ImageCenteredTextView evdaNorEpisodePointPresentTextView;

  @NonNull
  public final ImageView evdaNorEpisodeUpBadgeImage;

  @NonNull
  public final TextView evdaNorItemName;

  @NonNull
  public final RoundImageView evdaNorItemThumbnail;

  @NonNull
  public final Group evdaNorPointPresentArea;

  @NonNull
  public final ImageView evdaNorViewedBg;

  /**
   * Arguments arrive in the same order in which bind looks them up, so adding a view means
   * changing the field, this signature, the lookup and the final call together.
   */
  private EpisodeListItemComponentsEvdaNorBinding(@NonNull View rootView,
      @NonNull View bottomSeparator, @NonNull TextView evdaNorComicVolumeText,
      @NonNull View evdaNorEpisodePointPresentBg,
      @NonNull ImageCenteredTextView evdaNorEpisodePointPresentTextView,
      @NonNull ImageView evdaNorEpisodeUpBadgeImage, @NonNull TextView evdaNorItemName,
      @NonNull RoundImageView evdaNorItemThumbnail, @NonNull Group evdaNorPointPresentArea,
      @NonNull ImageView evdaNorViewedBg) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.evdaNorComicVolumeText = evdaNorComicVolumeText;
    this.evdaNorEpisodePointPresentBg = evdaNorEpisodePointPresentBg;
    this.evdaNorEpisodePointPresentTextView = evdaNorEpisodePointPresentTextView;
    this.evdaNorEpisodeUpBadgeImage = evdaNorEpisodeUpBadgeImage;
    this.evdaNorItemName = evdaNorItemName;
    this.evdaNorItemThumbnail = evdaNorItemThumbnail;
    this.evdaNorPointPresentArea = evdaNorPointPresentArea;
    this.evdaNorViewedBg = evdaNorViewedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views become children of parent, and the returned binding wraps parent rather
   * than a separate root. Calling this twice on one parent would inflate the children twice, and
   * bind would then find the first match for each id.
   */
  @NonNull
  public static EpisodeListItemComponentsEvdaNorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.episode_list_item_components_bulk_buy, parent);
    return bind(parent);
  }

  @NonNull
  public static EpisodeListItemComponentsEvdaNorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit: every null check breaks to the code after the
    // block, and only the return at its end leaves normally. The id variable lives outside the
    // block so the error path can still read it.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.evdaNorComicVolumeText;
      TextView evdaNorComicVolumeText = (TextView) rootView.findViewById(id);
      if (evdaNorComicVolumeText == null) {
        break missingId;
      }

      id = R.id.evdaNorEpisodePointPresentBg;
      View evdaNorEpisodePointPresentBg = rootView.findViewById(id);
      if (evdaNorEpisodePointPresentBg == null) {
        break missingId;
      }

      id = R.id.evdaNorEpisodePointPresentTextView;
      ImageCenteredTextView evdaNorEpisodePointPresentTextView = (ImageCenteredTextView) rootView.findViewById(id);
      if (evdaNorEpisodePointPresentTextView == null) {
        break missingId;
      }

      id = R.id.evdaNorEpisodeUpBadgeImage;
      ImageView evdaNorEpisodeUpBadgeImage = (ImageView) rootView.findViewById(id);
      if (evdaNorEpisodeUpBadgeImage == null) {
        break missingId;
      }

      id = R.id.evdaNorItemName;
      TextView evdaNorItemName = (TextView) rootView.findViewById(id);
      if (evdaNorItemName == null) {
        break missingId;
      }

      id = R.id.evdaNorItemThumbnail;
      RoundImageView evdaNorItemThumbnail = (RoundImageView) rootView.findViewById(id);
      if (evdaNorItemThumbnail == null) {
        break missingId;
      }

      id = R.id.evdaNorPointPresentArea;
      Group evdaNorPointPresentArea = (Group) rootView.findViewById(id);
      if (evdaNorPointPresentArea == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all nine ids were found under
      // rootView, whether on rootView itself or on a descendant.
      id = R.id.evdaNorViewedBg;
      ImageView evdaNorViewedBg = (ImageView) rootView.findViewById(id);
      if (evdaNorViewedBg == null) {
        break missingId;
      }

      // rootView is passed through as given, which is why getRoot can be the parent from inflate
      // or any view a caller passed to bind.
      return new EpisodeListItemComponentsEvdaNorBinding(rootView, bottomSeparator,
          evdaNorComicVolumeText, evdaNorEpisodePointPresentBg, evdaNorEpisodePointPresentTextView,
          evdaNorEpisodeUpBadgeImage, evdaNorItemName, evdaNorItemThumbnail,
          evdaNorPointPresentArea, evdaNorViewedBg);
    }
    // getResourceName turns the numeric id back into a readable name. For example, if only
    // evdaNorViewedBg is missing, the message ends with package:id/evdaNorViewedBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
