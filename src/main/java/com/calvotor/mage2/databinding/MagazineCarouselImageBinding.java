/*
 * View binding for a magazine carousel page: a badge text and an image inside a root
 * ConstraintLayout. bind finds the two children by id in order, and the first one missing ends the
 * labeled block so that its resource name is thrown in a NullPointerException. Each inflate
 * overload inflates the layout detached, adds it to the parent only when attachToParent is true,
 * and binds it.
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

import com.kodansha.kmanga.R;

public final class MagazineCarouselImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView magazineCarouselBadge;

  @NonNull
  public final ImageView magazineCarouselImage;

  private MagazineCarouselImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magazineCarouselBadge, @NonNull ImageView magazineCarouselImage) {
    this.rootView = rootView;
    this.magazineCarouselBadge = magazineCarouselBadge;
    this.magazineCarouselImage = magazineCarouselImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineCarouselImageBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // A break from this block goes to the error path; the only normal exit is the return.
    missingId: {
      id = R.id.magazineCarouselBadge;
      // The badge is looked up first, so if both views are absent the error names the badge.
      TextView magazineCarouselBadge = rootView.findViewById(id);
      if (magazineCarouselBadge == null) {
        break missingId;
      }

      id = R.id.magazineCarouselImage;
      // Reached only after the badge is found; a null here reports the image id instead.
      ImageView magazineCarouselImage = rootView.findViewById(id);
      if (magazineCarouselImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MagazineCarouselImageBinding((ConstraintLayout) rootView, magazineCarouselBadge,
          magazineCarouselImage);
    }
    // id is always the id of the view just looked up, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MagazineCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, and attachment is done separately below.
    View root = inflater.inflate(R.layout.magazine_carousel_image, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
