/*
 * Builds a typed holder for the author row. Both inflate overloads create the row from
 * R.layout.author_list_item and hand its root to bind. bind looks up each required child by id and
 * then either returns a binding that holds all of them or throws, naming the first id it could not
 * find. The holder keeps references fetched once at bind time, so callers read fields instead of
 * repeating findViewById.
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

import com.calvotor.mage2.R;

/**
 * Typed handles to the views of the author_list_item layout: the row itself, the author name, icon
 * and divider.
 */
public final class AuthorListItemBinding implements ViewBinding {
  /**
   * The root passed in by bind and returned by getRoot; it is the same object as
   * authorListItemConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorListItemConstraintLayout;

  @NonNull
  public final View authorListItemDivider;

  @NonNull
  public final ImageView authorListItemIcon;

  @NonNull
  public final TextView authorListItemName;

  private AuthorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorListItemConstraintLayout,
      @NonNull View authorListItemDivider,
      @NonNull ImageView authorListItemIcon,
      @NonNull TextView authorListItemName) {
    this.rootView = rootView;
    this.authorListItemConstraintLayout = authorListItemConstraintLayout;
    this.authorListItemDivider = authorListItemDivider;
    this.authorListItemIcon = authorListItemIcon;
    this.authorListItemName = authorListItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row gets layout params that fit it, and attaching is left
    // to the next step; that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.author_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The root itself is the row layout, so no lookup is needed. A root of any other type fails
      // this cast with ClassCastException before any id is checked.
      ConstraintLayout authorListItemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.authorListItemDivider;
      View authorListItemDivider = rootView.findViewById(id);
      if (authorListItemDivider == null) {
        break missingId;
      }

      id = R.id.authorListItemIcon;
      ImageView authorListItemIcon = rootView.findViewById(id);
      if (authorListItemIcon == null) {
        break missingId;
      }

      id = R.id.authorListItemName;
      TextView authorListItemName = rootView.findViewById(id);
      if (authorListItemName == null) {
        break missingId;
      }

      return new AuthorListItemBinding((ConstraintLayout) rootView,
          authorListItemConstraintLayout,
          authorListItemDivider,
          authorListItemIcon,
          authorListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
