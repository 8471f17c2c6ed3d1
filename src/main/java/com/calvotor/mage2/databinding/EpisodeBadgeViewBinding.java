/*
 * Binds a badge layout whose root is EpisodeBadgeView, exposing its two images, the
 * OutLineTextView and the rental time text as fields. The inflate methods build
 * R.layout.episode_badge_view and pass the root to bind. bind looks up the four ids in order and
 * throws, naming the first one missing.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView;
import com.calvotor.mage2.ui.common.views.OutLineTextView;

public final class EpisodeBadgeViewBinding implements ViewBinding {
  /**
   * Typed as EpisodeBadgeView, so getRoot returns it without a cast. bind casts the view it is
   * given only after all four lookups succeed, and a root of another class then throws
   * ClassCastException.
   */
  @NonNull
  private final EpisodeBadgeView rootView;

  @NonNull
  public final ImageView eventIconBackground;

  @NonNull
  public final ImageView eventIconImage;

  /**
   * The view under this id must be an OutLineTextView or subclass; a plain TextView there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final OutLineTextView eventIconText;

  @NonNull
  public final TextView rentalLeftTimeText;

  private EpisodeBadgeViewBinding(@NonNull EpisodeBadgeView rootView,
      @NonNull ImageView eventIconBackground, @NonNull ImageView eventIconImage,
      @NonNull OutLineTextView eventIconText, @NonNull TextView rentalLeftTimeText) {
    this.rootView = rootView;
    this.eventIconBackground = eventIconBackground;
    this.eventIconImage = eventIconImage;
    this.eventIconText = eventIconText;
    this.rentalLeftTimeText = rentalLeftTimeText;
  }

  @Override
  @NonNull
  public EpisodeBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always runs on the layout root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.episode_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: on a tree lacking eventIconText, the first two lookups pass, id is left at
   * R.id.eventIconText, and the exception names that resource.
   */
  @NonNull
  public static EpisodeBadgeViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eventIconBackground;
      ImageView eventIconBackground = rootView.findViewById(id);
      if (eventIconBackground == null) {
        break missingId;
      }

      id = R.id.eventIconImage;
      ImageView eventIconImage = rootView.findViewById(id);
      if (eventIconImage == null) {
        break missingId;
      }

      id = R.id.eventIconText;
      OutLineTextView eventIconText = rootView.findViewById(id);
      if (eventIconText == null) {
        break missingId;
      }

      id = R.id.rentalLeftTimeText;
      TextView rentalLeftTimeText = rootView.findViewById(id);
      if (rentalLeftTimeText == null) {
        break missingId;
      }

      return new EpisodeBadgeViewBinding((EpisodeBadgeView) rootView, eventIconBackground,
          eventIconImage, eventIconText, rentalLeftTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
