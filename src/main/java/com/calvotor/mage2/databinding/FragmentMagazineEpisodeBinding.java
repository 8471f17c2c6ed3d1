/*
 * Wraps the fragment_magazine_episode layout so the episode list is reached through a field.
 * inflate builds the layout and hands its root to bind, which finds the RecyclerView by id or
 * throws, naming the id, when it is absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.R;

/**
 * Typed handle to the episode list of the fragment_magazine_episode layout.
 */
public final class FragmentMagazineEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView magazineEpisodeRecyclerView;

  private FragmentMagazineEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView magazineEpisodeRecyclerView) {
    this.rootView = rootView;
    this.magazineEpisodeRecyclerView = magazineEpisodeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's own root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_magazine_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // This is the only required child, so the error path can only ever report this id.
      id = R.id.magazineEpisodeRecyclerView;
      RecyclerView magazineEpisodeRecyclerView = rootView.findViewById(id);
      if (magazineEpisodeRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FragmentMagazineEpisodeBinding((ConstraintLayout) rootView,
          magazineEpisodeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
