/*
 * Binds a list-item layout rooted at a ConstraintLayout to its single RoundImageView. The inflate
 * overloads inflate the layout detached and optionally add it to the parent. They then pass the
 * root to bind, which finds the image once and keeps it in a final field, throwing if it is
 * absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class TopBlockTypeDListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView topBlockDTitleImage;

  private TopBlockTypeDListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView topBlockDTitleImage) {
    this.rootView = rootView;
    this.topBlockDTitleImage = topBlockDTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeDListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeDListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.top_block_type_d_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeDListItemBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so a direct check replaces the labelled block used for several
    // lookups. The id is still held in a variable so the error message can name it.
    int id = R.id.topBlockDTitleImage;
    RoundImageView topBlockDTitleImage = rootView.findViewById(id);
    if (topBlockDTitleImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new TopBlockTypeDListItemBinding((ConstraintLayout) rootView, topBlockDTitleImage);
  }
}
