/*
 * Holds direct references to the views of the top_ranking layout, whose root is a
 * TopRankingLayout, with no expression binding. inflate creates the view tree, and bind walks it
 * with findViewById. bind builds the holder only when all ten child views are present; otherwise
 * it throws a NullPointerException that names the first missing resource. The one-argument inflate
 * forwards with no parent.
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

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import com.calvotor.mage2.ui.ranking.views.TopRankingViewPager;
import com.calvotor.mage2.ui.top.views.TopRankingLayout;

public final class TopRankingBinding implements ViewBinding {
  @NonNull
  private final TopRankingLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View borderBlue;

  @NonNull
  public final TextView linkToDetail;

  @NonNull
  public final ImageView rankingButtonRightSideArrow;

  @NonNull
  public final ImageCenteredTextView rankingDetailButton;

  @NonNull
  public final ConstraintLayout rankingHeader;

  @NonNull
  public final ImageView rankingHeaderIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TopRankingViewPager topRankingViewPager;

  private TopRankingBinding(@NonNull TopRankingLayout rootView, @NonNull ImageView arrow,
      @NonNull View borderBlue, @NonNull TextView linkToDetail,
      @NonNull ImageView rankingButtonRightSideArrow,
      @NonNull ImageCenteredTextView rankingDetailButton,
      @NonNull ConstraintLayout rankingHeader, @NonNull ImageView rankingHeaderIcon,
      @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull TopRankingViewPager topRankingViewPager) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.borderBlue = borderBlue;
    this.linkToDetail = linkToDetail;
    this.rankingButtonRightSideArrow = rankingButtonRightSideArrow;
    this.rankingDetailButton = rankingDetailButton;
    this.rankingHeader = rankingHeader;
    this.rankingHeaderIcon = rankingHeaderIcon;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topRankingViewPager = topRankingViewPager;
  }

  @Override
  @NonNull
  public TopRankingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; attaching is
    // then done by hand. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.top_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path while
    // id still holds the failing resource. The lookup order decides which id is reported when
    // several views are absent: if both arrow and title are missing, arrow is named.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.borderBlue;
      View borderBlue = rootView.findViewById(id);
      if (borderBlue == null) {
        break missingId;
      }

      id = R.id.linkToDetail;
      TextView linkToDetail = rootView.findViewById(id);
      if (linkToDetail == null) {
        break missingId;
      }

      id = R.id.rankingButtonRightSideArrow;
      ImageView rankingButtonRightSideArrow = rootView.findViewById(id);
      if (rankingButtonRightSideArrow == null) {
        break missingId;
      }

      id = R.id.rankingDetailButton;
      ImageCenteredTextView rankingDetailButton = rootView.findViewById(id);
      if (rankingDetailButton == null) {
        break missingId;
      }

      id = R.id.rankingHeader;
      ConstraintLayout rankingHeader = rootView.findViewById(id);
      if (rankingHeader == null) {
        break missingId;
      }

      id = R.id.rankingHeaderIcon;
      ImageView rankingHeaderIcon = rootView.findViewById(id);
      if (rankingHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRankingViewPager;
      TopRankingViewPager topRankingViewPager = rootView.findViewById(id);
      if (topRankingViewPager == null) {
        break missingId;
      }

      // The root is cast, so a root whose class is not TopRankingLayout fails here with a
      // ClassCastException even when every child view exists.
      return new TopRankingBinding((TopRankingLayout) rootView, arrow, borderBlue, linkToDetail,
          rankingButtonRightSideArrow, rankingDetailButton, rankingHeader, rankingHeaderIcon,
          tabLayout, title, topRankingViewPager);
    }
    // Reached only by a break; getResourceName turns the numeric id back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
