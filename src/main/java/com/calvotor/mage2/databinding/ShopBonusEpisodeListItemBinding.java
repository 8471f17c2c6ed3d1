/*
 * Wraps one inflated list-item layout, a ConstraintLayout root holding an included badge layout,
 * in an object with typed references. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds the included view, wraps it in its own nested binding and returns the
 * pair, or throws if that view is absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ShopBonusEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built over the included view, so callers reach the badge's children through it
   * instead of searching for them again.
   */
  @NonNull
  public final EpisodeBadgeViewBinding includeEpisodeBadge;

  private ShopBonusEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeBadgeViewBinding includeEpisodeBadge) {
    this.rootView = rootView;
    this.includeEpisodeBadge = includeEpisodeBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBonusEpisodeListItemBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      View includeEpisodeBadge = view.findViewById(R.id.includeEpisodeBadge);
      if (includeEpisodeBadge == null) {
        id = R.id.includeEpisodeBadge;
        break missingId;
      }
      EpisodeBadgeViewBinding binding_includeEpisodeBadge = EpisodeBadgeViewBinding.bind(includeEpisodeBadge);

      return new ShopBonusEpisodeListItemBinding((ConstraintLayout) view,
          binding_includeEpisodeBadge);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopBonusEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBonusEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's own root, which
    // bind expects. The parent still supplies layout params, and the view is added by hand
    // afterwards.
    View root = inflater.inflate(R.layout.shop_bonus_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
