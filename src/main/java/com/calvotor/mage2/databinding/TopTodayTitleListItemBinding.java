/*
 * Wraps the top_today_title_list_item layout, whose root view is itself the RoundImageView, so no
 * child lookup is needed.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

/**
 * A view binding class for rows in the RecyclerView.
 */
public final class TopTodayTitleListItemBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView image;

  private TopTodayTitleListItemBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTodayTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTodayTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.top_today_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTodayTitleListItemBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // The root is the image, so getRoot and image return the same object; a root of any other
    // class fails this cast.
    RoundImageView image = (RoundImageView) rootView;

    return new TopTodayTitleListItemBinding((RoundImageView) rootView, image);
  }
}
