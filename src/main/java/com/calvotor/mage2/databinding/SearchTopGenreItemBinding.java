/*
 * Binds the search top genre item layout, whose only required child is an ImageButton. Both
 * inflate variants pass the new root to bind. bind checks that genreButton is present and that the
 * root is a ConstraintLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class SearchTopGenreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton genreButton;

  private SearchTopGenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton genreButton) {
    this.rootView = rootView;
    this.genreButton = genreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopGenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopGenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root that bind expects. Attaching is done by the addView below only
    // on request.
    View root = inflater.inflate(R.layout.search_top_genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopGenreItemBinding bind(@NonNull View rootView) {
    int id;
    // Only genreButton is looked up, so its id is the one reported if the block is left early.
    missingId: {
      id = R.id.genreButton;
      ImageButton genreButton = (ImageButton) rootView.findViewById(id);
      if (genreButton == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new SearchTopGenreItemBinding((ConstraintLayout) rootView, genreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
