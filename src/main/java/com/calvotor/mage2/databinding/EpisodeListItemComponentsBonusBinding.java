/*
 * Binds the child views of one episode list item layout to typed fields, so callers can fill the
 * thumbnail, names and point-present label without their own lookups. Both inflate and bind lead
 * to bind, which looks up seven child ids in a fixed order and hands them to the private
 * constructor. Every field is final and set once, so an instance stays tied to the views it found.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import com.calvotor.mage2.ui.common.views.RoundImageView;

import java.util.Objects;

public final class EpisodeListItemComponentsBonusBinding implements ViewBinding {
  /**
   * Holds the view that bind received; after inflate this is the caller's parent, not a newly
   * created child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final RoundImageView episodeItemThumbnail;

  @NonNull
  public final TextView episodeNameText;

  @NonNull
  public final View episodePointPresentBg;

  @NonNull
  public final ImageCenteredTextView episodePointPresentTarget;

  @NonNull
  public final Group pointPresentLabelArea;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed a
   * null check there.
   */
  private EpisodeListItemComponentsBonusBinding(@NonNull View rootView,
      @NonNull View bottomSeparator, @NonNull RoundImageView episodeItemThumbnail,
      @NonNull TextView episodeNameText, @NonNull View episodePointPresentBg,
      @NonNull ImageCenteredTextView episodePointPresentTarget,
      @NonNull Group pointPresentLabelArea, @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.episodeItemThumbnail = episodeItemThumbnail;
    this.episodeNameText = episodeNameText;
    this.episodePointPresentBg = episodePointPresentBg;
    this.episodePointPresentTarget = episodePointPresentTarget;
    this.pointPresentLabelArea = pointPresentLabelArea;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent, so bind runs on parent itself
   * and getRoot later returns that parent. A null parent stops at requireNonNull with the message
   * "parent" before anything is inflated.
   */
  @NonNull
  public static EpisodeListItemComponentsBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.episode_list_item_components_bonus, parent);
    return bind(parent);
  }

  @NonNull
  public static EpisodeListItemComponentsBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first view not
    // found, and later views are not searched. A view of the wrong class passes its null check but
    // fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.episodeItemThumbnail;
      RoundImageView episodeItemThumbnail = (RoundImageView) rootView.findViewById(id);
      if (episodeItemThumbnail == null) {
        break missingId;
      }

      id = R.id.episodeNameText;
      TextView episodeNameText = (TextView) rootView.findViewById(id);
      if (episodeNameText == null) {
        break missingId;
      }

      id = R.id.episodePointPresentBg;
      View episodePointPresentBg = rootView.findViewById(id);
      if (episodePointPresentBg == null) {
        break missingId;
      }

      id = R.id.episodePointPresentTarget;
      ImageCenteredTextView episodePointPresentTarget = (ImageCenteredTextView) rootView.findViewById(id);
      if (episodePointPresentTarget == null) {
        break missingId;
      }

      id = R.id.pointPresentLabelArea;
      Group pointPresentLabelArea = (Group) rootView.findViewById(id);
      if (pointPresentLabelArea == null) {
        break missingId;
      }

      id = R.id.titleNameText;
      TextView titleNameText = (TextView) rootView.findViewById(id);
      if (titleNameText == null) {
        break missingId;
      }

      return new EpisodeListItemComponentsBonusBinding(rootView, bottomSeparator,
          episodeItemThumbnail, episodeNameText, episodePointPresentBg, episodePointPresentTarget,
          pointPresentLabelArea, titleNameText);
    }
    // For example, if only episodeNameText is absent, id still holds R.id.episodeNameText and the
    // message ends with that id's full resource name, in package:id/episodeNameText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
