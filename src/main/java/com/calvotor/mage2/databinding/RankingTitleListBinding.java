/*
 * Binds the ranking title list layout, whose only required child is a RecyclerView. Both inflate
 * variants create the layout and route it through bind. bind checks that the RecyclerView exists
 * and that the root is a ConstraintLayout before it returns the binding.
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

import com.kodansha.kmanga.R;

public final class RankingTitleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rankingTitleRecyclerView;

  private RankingTitleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rankingTitleRecyclerView) {
    this.rootView = rootView;
    this.rankingTitleRecyclerView = rankingTitleRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind requires. Attaching is
    // left to the conditional addView.
    View root = inflater.inflate(R.layout.ranking_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingTitleListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, rankingTitleRecyclerView is the only id that can reach the exception
    // below.
    missingId: {
      id = R.id.rankingTitleRecyclerView;
      RecyclerView rankingTitleRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (rankingTitleRecyclerView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new RankingTitleListBinding((ConstraintLayout) rootView, rankingTitleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
