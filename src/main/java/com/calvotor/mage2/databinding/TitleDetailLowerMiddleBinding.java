/*
 * Holds direct references to the views of the title_detail_lower_middle layout, whose root is a
 * ConstraintLayout, so callers reach them as typed fields instead of repeated lookups. Callers
 * either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated view to bind. bind looks up each required child once, in a fixed order. It
 * then either builds the holder or throws, naming the first child it could not find. The holder
 * keeps no state beyond these final references.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class TitleDetailLowerMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allEpisodeShowArrowImage;

  @NonNull
  public final TextView allEpisodeShowButton;

  @NonNull
  public final Group allEpisodeShowButtonArea;

  @NonNull
  public final ImageView bottomBorder;

  @NonNull
  public final TextView evdaNorButton;

  @NonNull
  public final Space topMargin;

  private TitleDetailLowerMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allEpisodeShowArrowImage, @NonNull TextView allEpisodeShowButton,
      @NonNull Group allEpisodeShowButtonArea, @NonNull ImageView bottomBorder,
      @NonNull TextView evdaNorButton, @NonNull Space topMargin) {
    this.rootView = rootView;
    this.allEpisodeShowArrowImage = allEpisodeShowArrowImage;
    this.allEpisodeShowButton = allEpisodeShowButton;
    this.allEpisodeShowButtonArea = allEpisodeShowButtonArea;
    this.bottomBorder = bottomBorder;
    this.evdaNorButton = evdaNorButton;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailLowerMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailLowerMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of the parent's
    // type. attachToParent true then needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.title_detail_lower_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailLowerMiddleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID whose lookup
    // came back null, and the message below names exactly that view.
    missingId: {
      id = R.id.allEpisodeShowArrowImage;
      ImageView allEpisodeShowArrowImage = rootView.findViewById(id);
      if (allEpisodeShowArrowImage == null) {
        break missingId;
      }

      id = R.id.allEpisodeShowButton;
      TextView allEpisodeShowButton = rootView.findViewById(id);
      if (allEpisodeShowButton == null) {
        break missingId;
      }

      id = R.id.allEpisodeShowButtonArea;
      Group allEpisodeShowButtonArea = rootView.findViewById(id);
      if (allEpisodeShowButtonArea == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      ImageView bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.evdaNorButton;
      TextView evdaNorButton = rootView.findViewById(id);
      if (evdaNorButton == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Space topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new TitleDetailLowerMiddleBinding((ConstraintLayout) rootView,
          allEpisodeShowArrowImage, allEpisodeShowButton, allEpisodeShowButtonArea, bottomBorder,
          evdaNorButton, topMargin);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example a name
    // ending in id/bottomBorder if that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
