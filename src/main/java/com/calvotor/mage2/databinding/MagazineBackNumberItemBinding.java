/*
 * View binding for a magazine back-number item: a badge, a cover image, a frame and an issue text
 * inside a root ConstraintLayout. bind looks up four children by id in order and breaks to the
 * error path at the first one missing. The root itself also fills the
 * magazineBackNumberItemConstraintLayout field, so that field and rootView are the same view. The
 * inflate overloads inflate the layout, attach it when asked, and then bind it.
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

public final class MagazineBackNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView magazineBackNumberBadge;

  @NonNull
  public final ConstraintLayout magazineBackNumberItemConstraintLayout;

  @NonNull
  public final ImageView magazineBackNumberItemCover;

  @NonNull
  public final ConstraintLayout magazineBackNumberItemFrame;

  @NonNull
  public final TextView magazineBackNumberItemIssue;

  private MagazineBackNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magazineBackNumberBadge,
      @NonNull ConstraintLayout magazineBackNumberItemConstraintLayout,
      @NonNull ImageView magazineBackNumberItemCover,
      @NonNull ConstraintLayout magazineBackNumberItemFrame,
      @NonNull TextView magazineBackNumberItemIssue) {
    this.rootView = rootView;
    this.magazineBackNumberBadge = magazineBackNumberBadge;
    this.magazineBackNumberItemConstraintLayout = magazineBackNumberItemConstraintLayout;
    this.magazineBackNumberItemCover = magazineBackNumberItemCover;
    this.magazineBackNumberItemFrame = magazineBackNumberItemFrame;
    this.magazineBackNumberItemIssue = magazineBackNumberItemIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineBackNumberItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // Leaving this block without returning means the id last assigned belongs to the missing view.
    missingId: {
      id = R.id.magazineBackNumberBadge;
      TextView magazineBackNumberBadge = rootView.findViewById(id);
      if (magazineBackNumberBadge == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check, and id is not updated. A cast failure
      // here is a ClassCastException, not the missing-view error.
      ConstraintLayout magazineBackNumberItemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.magazineBackNumberItemCover;
      ImageView magazineBackNumberItemCover = rootView.findViewById(id);
      if (magazineBackNumberItemCover == null) {
        break missingId;
      }

      id = R.id.magazineBackNumberItemFrame;
      // The frame is a separate ConstraintLayout found among the root's descendants, distinct from
      // the root field above.
      ConstraintLayout magazineBackNumberItemFrame = rootView.findViewById(id);
      if (magazineBackNumberItemFrame == null) {
        break missingId;
      }

      id = R.id.magazineBackNumberItemIssue;
      TextView magazineBackNumberItemIssue = rootView.findViewById(id);
      if (magazineBackNumberItemIssue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the layout field, so getRoot and
      // that field return the same object.
      return new MagazineBackNumberItemBinding((ConstraintLayout) rootView,
          magazineBackNumberBadge, magazineBackNumberItemConstraintLayout,
          magazineBackNumberItemCover, magazineBackNumberItemFrame, magazineBackNumberItemIssue);
    }
    // For example, a missing cover leaves id at R.id.magazineBackNumberItemCover, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MagazineBackNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineBackNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used only for layout params.
    View root = inflater.inflate(R.layout.magazine_back_number_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
