/*
 * Keeps typed references to a ViewPager2 and a TabLayout inside a ConstraintLayout root. inflate
 * creates the view tree and hands the root to bind. bind resolves rankingViewPager first and
 * tabLayout second, and throws on the first one missing, so a built instance always holds both
 * views.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 rankingViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 rankingViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.rankingViewPager = rankingViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes declared on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. When attachToParent is
    // true, addView attaches it and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are absent, the message names rankingViewPager because it is checked first and
    // the break skips the tabLayout lookup.
    missingId: {
      id = R.id.rankingViewPager;
      ViewPager2 rankingViewPager = rootView.findViewById(id);
      if (rankingViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRankingBinding((ConstraintLayout) rootView, rankingViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
