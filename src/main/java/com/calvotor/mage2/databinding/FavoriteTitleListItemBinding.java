/*
 * Binds the views of a favourite-title row whose root is a ConstraintLayout: thumbnail, badge,
 * title, update cycle and flag, episode-updated text, ticket icon and recovery time, and a support
 * icon with its background. The inflate overloads create the row unattached, add it to parent only
 * when asked, and always bind the inflated row. bind casts the root first, then finds ten children
 * by id in order. It builds the binding only when all ten are present, and otherwise throws with
 * the name of the first one missing.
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
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class FavoriteTitleListItemBinding implements ViewBinding {
  /**
   * The same object as favoriteConstraintLayout; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteConstraintLayout;

  @NonNull
  public final TextView favoriteEpisodeUpdated;

  @NonNull
  public final RoundImageView favoriteOriginalBadge;

  @NonNull
  public final ImageView favoriteSupportIcon;

  /**
   * A separate ConstraintLayout found by its own id, not the row's root, although both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout favoriteSupportIconBg;

  @NonNull
  public final RoundImageView favoriteThumbnail;

  @NonNull
  public final ImageView favoriteTicketIcon;

  @NonNull
  public final TextView favoriteTicketRecoverTime;

  @NonNull
  public final TextView favoriteTitleName;

  @NonNull
  public final TextView favoriteUpdateCycle;

  @NonNull
  public final ImageView favoriteUpdateFlag;

  /**
   * Takes the root twice, once as rootView and once as favoriteConstraintLayout, because bind
   * supplies the same cast view for both.
   */
  private FavoriteTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteConstraintLayout,
      @NonNull TextView favoriteEpisodeUpdated, @NonNull RoundImageView favoriteOriginalBadge,
      @NonNull ImageView favoriteSupportIcon, @NonNull ConstraintLayout favoriteSupportIconBg,
      @NonNull RoundImageView favoriteThumbnail, @NonNull ImageView favoriteTicketIcon,
      @NonNull TextView favoriteTicketRecoverTime, @NonNull TextView favoriteTitleName,
      @NonNull TextView favoriteUpdateCycle, @NonNull ImageView favoriteUpdateFlag) {
    this.rootView = rootView;
    this.favoriteConstraintLayout = favoriteConstraintLayout;
    this.favoriteEpisodeUpdated = favoriteEpisodeUpdated;
    this.favoriteOriginalBadge = favoriteOriginalBadge;
    this.favoriteSupportIcon = favoriteSupportIcon;
    this.favoriteSupportIconBg = favoriteSupportIconBg;
    this.favoriteThumbnail = favoriteThumbnail;
    this.favoriteTicketIcon = favoriteTicketIcon;
    this.favoriteTicketRecoverTime = favoriteTicketRecoverTime;
    this.favoriteTitleName = favoriteTitleName;
    this.favoriteUpdateCycle = favoriteUpdateCycle;
    this.favoriteUpdateFlag = favoriteUpdateFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the returned row has no parent until a caller
   * adds it.
   */
  @NonNull
  public static FavoriteTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the row itself even when parent is given, so
    // parent only supplies layout parameters. Attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.favorite_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTitleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is stored, so a root that is not a ConstraintLayout throws
      // ClassCastException at once and never reaches the missing-view message.
      ConstraintLayout favoriteConstraintLayout = (ConstraintLayout) rootView;

      // From here on each step records its id before searching, and a null result breaks to the
      // error path with that id. Once one is missing, later views are not looked up.
      id = R.id.favoriteEpisodeUpdated;
      TextView favoriteEpisodeUpdated = (TextView) rootView.findViewById(id);
      if (favoriteEpisodeUpdated == null) {
        break missingId;
      }

      id = R.id.favoriteOriginalBadge;
      RoundImageView favoriteOriginalBadge = (RoundImageView) rootView.findViewById(id);
      if (favoriteOriginalBadge == null) {
        break missingId;
      }

      id = R.id.favoriteSupportIcon;
      ImageView favoriteSupportIcon = (ImageView) rootView.findViewById(id);
      if (favoriteSupportIcon == null) {
        break missingId;
      }

      id = R.id.favoriteSupportIconBg;
      ConstraintLayout favoriteSupportIconBg = (ConstraintLayout) rootView.findViewById(id);
      if (favoriteSupportIconBg == null) {
        break missingId;
      }

      id = R.id.favoriteThumbnail;
      RoundImageView favoriteThumbnail = (RoundImageView) rootView.findViewById(id);
      if (favoriteThumbnail == null) {
        break missingId;
      }

      id = R.id.favoriteTicketIcon;
      ImageView favoriteTicketIcon = (ImageView) rootView.findViewById(id);
      if (favoriteTicketIcon == null) {
        break missingId;
      }

      id = R.id.favoriteTicketRecoverTime;
      TextView favoriteTicketRecoverTime = (TextView) rootView.findViewById(id);
      if (favoriteTicketRecoverTime == null) {
        break missingId;
      }

      id = R.id.favoriteTitleName;
      TextView favoriteTitleName = (TextView) rootView.findViewById(id);
      if (favoriteTitleName == null) {
        break missingId;
      }

      id = R.id.favoriteUpdateCycle;
      TextView favoriteUpdateCycle = (TextView) rootView.findViewById(id);
      if (favoriteUpdateCycle == null) {
        break missingId;
      }

      // Final check; passing it means all ten children were found under the root.
      id = R.id.favoriteUpdateFlag;
      ImageView favoriteUpdateFlag = (ImageView) rootView.findViewById(id);
      if (favoriteUpdateFlag == null) {
        break missingId;
      }

      // The first two arguments are the same object, so changes made through getRoot() are visible
      // through favoriteConstraintLayout.
      return new FavoriteTitleListItemBinding((ConstraintLayout) rootView,
          favoriteConstraintLayout, favoriteEpisodeUpdated, favoriteOriginalBadge,
          favoriteSupportIcon, favoriteSupportIconBg, favoriteThumbnail, favoriteTicketIcon,
          favoriteTicketRecoverTime, favoriteTitleName, favoriteUpdateCycle, favoriteUpdateFlag);
    }
    // Worked case: if favoriteTicketIcon and favoriteUpdateFlag are both missing, the break occurs
    // at favoriteTicketIcon, and the NullPointerException message ends with
    // package:id/favoriteTicketIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
