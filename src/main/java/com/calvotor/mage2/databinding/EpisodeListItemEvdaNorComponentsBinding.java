/*
 * Binds the same five episode item views and ids as EpisodeListItemComponentsBinding, but inflates
 * R.layout.episode_list_item_bulk_buy_components. bind works on any tree that declares those ids
 * with matching view types. inflate adds the layout into the given parent and binds the parent, so
 * getRoot returns the caller's container.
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
import com.calvotor.mage2.ui.common.views.RoundImageView;

import java.util.Objects;

public final class EpisodeListItemEvdaNorComponentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView episodeItemComicVolume;

  @NonNull
  public final TextView episodeItemMagazineIssue;

  @NonNull
  public final TextView episodeItemName;

  /**
   * The view under episodeItemThumbnail must be a RoundImageView or subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView episodeItemThumbnail;

  @NonNull
  public final ImageView episodeViewedBg;

  private EpisodeListItemEvdaNorComponentsBinding(@NonNull View rootView,
      @NonNull TextView episodeItemComicVolume, @NonNull TextView episodeItemMagazineIssue,
      @NonNull TextView episodeItemName, @NonNull RoundImageView episodeItemThumbnail,
      @NonNull ImageView episodeViewedBg) {
    this.rootView = rootView;
    this.episodeItemComicVolume = episodeItemComicVolume;
    this.episodeItemMagazineIssue = episodeItemMagazineIssue;
    this.episodeItemName = episodeItemName;
    this.episodeItemThumbnail = episodeItemThumbnail;
    this.episodeViewedBg = episodeViewedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * requireNonNull rejects a null parent before inflating. The layout's views are then added to
   * parent, and the binding wraps parent, not a new root.
   */
  @NonNull
  public static EpisodeListItemEvdaNorComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.episode_list_item_bulk_buy_components, parent);
    return bind(parent);
  }

  /**
   * Example: on a tree with the first three ids but no episodeItemThumbnail, the fourth lookup
   * returns null, id still holds R.id.episodeItemThumbnail, and the NullPointerException text
   * names that resource.
   */
  @NonNull
  public static EpisodeListItemEvdaNorComponentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.episodeItemComicVolume;
      TextView episodeItemComicVolume = rootView.findViewById(id);
      if (episodeItemComicVolume == null) {
        break missingId;
      }

      id = R.id.episodeItemMagazineIssue;
      TextView episodeItemMagazineIssue = rootView.findViewById(id);
      if (episodeItemMagazineIssue == null) {
        break missingId;
      }

      id = R.id.episodeItemName;
      TextView episodeItemName = rootView.findViewById(id);
      if (episodeItemName == null) {
        break missingId;
      }

      id = R.id.episodeItemThumbnail;
      RoundImageView episodeItemThumbnail = rootView.findViewById(id);
      if (episodeItemThumbnail == null) {
        break missingId;
      }

      id = R.id.episodeViewedBg;
      ImageView episodeViewedBg = rootView.findViewById(id);
      if (episodeViewedBg == null) {
        break missingId;
      }

      return new EpisodeListItemEvdaNorComponentsBinding(rootView, episodeItemComicVolume,
          episodeItemMagazineIssue, episodeItemName, episodeItemThumbnail, episodeViewedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
