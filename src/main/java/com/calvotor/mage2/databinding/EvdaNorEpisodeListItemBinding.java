/*
 * Binds a row holding a check box and an included badge layout, whose views are reached through a
 * nested EpisodeBadgeViewBinding. inflate creates the row from the bulk_buy_episode_list_item
 * layout and passes the root to bind. bind finds the check box and the include by ID, binds the
 * include, and throws naming the first missing ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class EvdaNorEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox evdaNorCheckBox;

  /**
   * A nested binding for the included layout, not a View; its inner views are read through it.
   */
  @NonNull
  public final EpisodeBadgeViewBinding include;

  private EvdaNorEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox evdaNorCheckBox, @NonNull EpisodeBadgeViewBinding include) {
    this.rootView = rootView;
    this.evdaNorCheckBox = evdaNorCheckBox;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvdaNorEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvdaNorEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Inflating attached would return the parent rather
    // than the row, so attaching is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bulk_buy_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvdaNorEpisodeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.evdaNorCheckBox;
      AppCompatCheckBox evdaNorCheckBox = rootView.findViewById(id);
      if (evdaNorCheckBox == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because it roots an included layout; the next line binds its
      // children starting from it.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      EpisodeBadgeViewBinding binding_include = EpisodeBadgeViewBinding.bind(include);

      // Throws ClassCastException if the root is not a ConstraintLayout; that cast is reached only
      // after both children were found.
      return new EvdaNorEpisodeListItemBinding((ConstraintLayout) rootView, evdaNorCheckBox,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
