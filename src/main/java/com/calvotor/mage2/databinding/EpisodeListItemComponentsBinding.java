/*
 * Binds the volume, issue and name texts, the RoundImageView thumbnail and the viewed background
 * image of an episode list item. Rather than giving the layout its own root, inflate adds
 * R.layout.episode_list_item_components straight into the given parent and binds the parent, so
 * the binding's root is the caller's container. bind can also run on any tree holding the five ids
 * and throws, naming the first one it cannot find.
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

public final class EpisodeListItemComponentsBinding implements ViewBinding {
  /**
   * Plain View and never cast, so bind accepts any container; after inflate it is the parent
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView episodeItemComicVolume;

  @NonNull
  public final TextView episodeItemMagazineIssue;

  @NonNull
  public final TextView episodeItemName;

  @NonNull
  public final RoundImageView episodeItemThumbnail;

  @NonNull
  public final ImageView episodeViewedBg;

  private EpisodeListItemComponentsBinding(@NonNull View rootView,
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
   * Parent is required because the inflated views are attached to it and bind searches from it;
   * findViewById returns the first match in depth-first order, so a view with the same id earlier
   * in parent would be bound instead.
   */
  @NonNull
  public static EpisodeListItemComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.episode_list_item_components, parent);
    // The result of inflate is not needed: with a non-null root it attaches and returns parent
    // itself.
    return bind(parent);
  }

  @NonNull
  public static EpisodeListItemComponentsBinding bind(@NonNull View rootView) {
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

      // rootView is passed as given, so unlike a typed root no cast can fail at this step.
      return new EpisodeListItemComponentsBinding(rootView, episodeItemComicVolume,
          episodeItemMagazineIssue, episodeItemName, episodeItemThumbnail, episodeViewedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
