/*
 * Holds typed references for a bonus-episode list item: the ConstraintLayout root and the binding
 * of its included episode badge. Both inflate overloads inflate without attaching and then call
 * bind. bind finds the include by id, wraps it with EpisodeBadgeViewBinding.bind, and throws if
 * the include is missing.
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

public final class TopBonusEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeBadgeViewBinding includeEpisodeBadge;

  private TopBonusEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static TopBonusEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBonusEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.top_bonus_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBonusEpisodeListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the missing view. The code after the block
    // turns that id into a resource name for the exception.
    missingId: {
      id = R.id.includeEpisodeBadge;
      View includeEpisodeBadge = rootView.findViewById(id);
      if (includeEpisodeBadge == null) {
        break missingId;
      }
      EpisodeBadgeViewBinding binding_includeEpisodeBadge = EpisodeBadgeViewBinding.bind(includeEpisodeBadge);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TopBonusEpisodeListItemBinding((ConstraintLayout) rootView,
          binding_includeEpisodeBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
