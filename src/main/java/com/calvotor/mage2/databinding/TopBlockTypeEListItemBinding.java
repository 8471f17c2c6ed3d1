/*
 * Binds a list-item layout rooted at a ConstraintLayout to an accent text, an image and a title
 * text. inflate inflates the layout detached, adds it to the parent when asked, and forwards the
 * root to bind. bind looks each child up once and stores it in a final field. A missing child
 * stops bind with a NullPointerException naming its resource id, so no binding with null fields is
 * ever returned.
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

public final class TopBlockTypeEListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private TopBlockTypeEListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accentText, @NonNull ImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accentText = accentText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeEListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeEListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets the layout's root rather than the parent that
    // an attached inflate would return.
    View root = inflater.inflate(R.layout.top_block_type_e_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeEListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so breaking out lets the code after the block name
    // exactly the view that was missing. With only the title absent, the title text id is
    // reported.
    missingId: {
      id = R.id.accentText;
      TextView accentText = rootView.findViewById(id);
      if (accentText == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TopBlockTypeEListItemBinding((ConstraintLayout) rootView, accentText, image,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
