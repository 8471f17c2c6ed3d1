/*
 * Binds the magazine info layout: a ConstraintLayout root holding badge, category, description
 * text and frame, divider, image, issue text, a paid-point view and a subscription text. inflate
 * builds the tree and forwards it to bind, which resolves each child id in turn and throws on the
 * first one that is absent. The constructor only stores the results. The magazineEpisodeLayout
 * field is the root view itself, not a child, so it and getRoot return the same instance.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

public final class MagazineEpisodeMagazineInfoBinding implements ViewBinding {
  /**
   * Private so the root is exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView magazineEpisodeBadge;

  @NonNull
  public final TextView magazineEpisodeCategoryName;

  @NonNull
  public final TextView magazineEpisodeDescription;

  /**
   * Found by id, so the view at this id must be a LinearLayout or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout magazineEpisodeDescriptionFrame;

  @NonNull
  public final View magazineEpisodeDivider1;

  @NonNull
  public final ImageView magazineEpisodeImage;

  @NonNull
  public final TextView magazineEpisodeIssueText;

  @NonNull
  public final ConstraintLayout magazineEpisodeLayout;

  /**
   * bind requires the view with this id to be an ImageCenteredTextView or a subclass of it.
   */
  @NonNull
  public final ImageCenteredTextView magazineEpisodePaidPoint;

  @NonNull
  public final TextView magazineEpisodeSubscription;

  private MagazineEpisodeMagazineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magazineEpisodeBadge, @NonNull TextView magazineEpisodeCategoryName,
      @NonNull TextView magazineEpisodeDescription,
      @NonNull LinearLayout magazineEpisodeDescriptionFrame,
      @NonNull View magazineEpisodeDivider1, @NonNull ImageView magazineEpisodeImage,
      @NonNull TextView magazineEpisodeIssueText,
      @NonNull ConstraintLayout magazineEpisodeLayout,
      @NonNull ImageCenteredTextView magazineEpisodePaidPoint,
      @NonNull TextView magazineEpisodeSubscription) {
    this.rootView = rootView;
    this.magazineEpisodeBadge = magazineEpisodeBadge;
    this.magazineEpisodeCategoryName = magazineEpisodeCategoryName;
    this.magazineEpisodeDescription = magazineEpisodeDescription;
    this.magazineEpisodeDescriptionFrame = magazineEpisodeDescriptionFrame;
    this.magazineEpisodeDivider1 = magazineEpisodeDivider1;
    this.magazineEpisodeImage = magazineEpisodeImage;
    this.magazineEpisodeIssueText = magazineEpisodeIssueText;
    this.magazineEpisodeLayout = magazineEpisodeLayout;
    this.magazineEpisodePaidPoint = magazineEpisodePaidPoint;
    this.magazineEpisodeSubscription = magazineEpisodeSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was inflated or passed to bind, so adding it to a container brings
    // every bound child with it.
    return rootView;
  }

  @NonNull
  public static MagazineEpisodeMagazineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineEpisodeMagazineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to create layout params. The optional
    // addView afterwards attaches the view, which requires a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.magazine_episode_magazine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineEpisodeMagazineInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.magazineEpisodeBadge;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // local type.
      TextView magazineEpisodeBadge = rootView.findViewById(id);
      if (magazineEpisodeBadge == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeCategoryName;
      TextView magazineEpisodeCategoryName = rootView.findViewById(id);
      if (magazineEpisodeCategoryName == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeDescription;
      TextView magazineEpisodeDescription = rootView.findViewById(id);
      if (magazineEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeDescriptionFrame;
      LinearLayout magazineEpisodeDescriptionFrame = rootView.findViewById(id);
      if (magazineEpisodeDescriptionFrame == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeDivider1;
      View magazineEpisodeDivider1 = rootView.findViewById(id);
      if (magazineEpisodeDivider1 == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeImage;
      ImageView magazineEpisodeImage = rootView.findViewById(id);
      if (magazineEpisodeImage == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeIssueText;
      TextView magazineEpisodeIssueText = rootView.findViewById(id);
      if (magazineEpisodeIssueText == null) {
        break missingId;
      }

      // This step cannot fail on a missing id because the layout view is the root. It throws
      // ClassCastException instead if the root has another type, before the later lookups run.
      ConstraintLayout magazineEpisodeLayout = (ConstraintLayout) rootView;

      id = R.id.magazineEpisodePaidPoint;
      ImageCenteredTextView magazineEpisodePaidPoint = rootView.findViewById(id);
      if (magazineEpisodePaidPoint == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeSubscription;
      TextView magazineEpisodeSubscription = rootView.findViewById(id);
      if (magazineEpisodeSubscription == null) {
        break missingId;
      }

      return new MagazineEpisodeMagazineInfoBinding((ConstraintLayout) rootView,
          magazineEpisodeBadge, magazineEpisodeCategoryName, magazineEpisodeDescription,
          magazineEpisodeDescriptionFrame, magazineEpisodeDivider1, magazineEpisodeImage,
          magazineEpisodeIssueText, magazineEpisodeLayout, magazineEpisodePaidPoint,
          magazineEpisodeSubscription);
    }
    // id holds the last value assigned before the break. For example, if badge through issue text
    // were found but the paid point was not, it holds the paid-point id, and getResourceName makes
    // that readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
