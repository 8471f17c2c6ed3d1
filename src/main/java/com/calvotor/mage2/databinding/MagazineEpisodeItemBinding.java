/*
 * Wraps one inflated episode row and holds typed references to its author, episode name, title
 * name, thumbnail and divider views. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each child by id once and passes the results to the private constructor, so
 * callers read the public fields instead of searching the tree again. The root is a
 * ConstraintLayout and also fills the magazineEpisodeItemConstraintLayout field, so that field and
 * getRoot refer to the same object.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class MagazineEpisodeItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView magazineEpisodeItemAuthor;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout magazineEpisodeItemConstraintLayout;

  @NonNull
  public final View magazineEpisodeItemDivider;

  @NonNull
  public final TextView magazineEpisodeItemEpisodeName;

  @NonNull
  public final RoundImageView magazineEpisodeItemThumbnail;

  @NonNull
  public final TextView magazineEpisodeItemTitleName;

  private MagazineEpisodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magazineEpisodeItemAuthor,
      @NonNull ConstraintLayout magazineEpisodeItemConstraintLayout,
      @NonNull View magazineEpisodeItemDivider, @NonNull TextView magazineEpisodeItemEpisodeName,
      @NonNull RoundImageView magazineEpisodeItemThumbnail,
      @NonNull TextView magazineEpisodeItemTitleName) {
    this.rootView = rootView;
    this.magazineEpisodeItemAuthor = magazineEpisodeItemAuthor;
    this.magazineEpisodeItemConstraintLayout = magazineEpisodeItemConstraintLayout;
    this.magazineEpisodeItemDivider = magazineEpisodeItemDivider;
    this.magazineEpisodeItemEpisodeName = magazineEpisodeItemEpisodeName;
    this.magazineEpisodeItemThumbnail = magazineEpisodeItemThumbnail;
    this.magazineEpisodeItemTitleName = magazineEpisodeItemTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params during
    // inflation while attachment stays under this method's control. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.magazine_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineEpisodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.magazineEpisodeItemAuthor;
      TextView magazineEpisodeItemAuthor = rootView.findViewById(id);
      if (magazineEpisodeItemAuthor == null) {
        break missingId;
      }

      // This step does no lookup, because the view is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout magazineEpisodeItemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.magazineEpisodeItemDivider;
      View magazineEpisodeItemDivider = rootView.findViewById(id);
      if (magazineEpisodeItemDivider == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeItemEpisodeName;
      TextView magazineEpisodeItemEpisodeName = rootView.findViewById(id);
      if (magazineEpisodeItemEpisodeName == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeItemThumbnail;
      RoundImageView magazineEpisodeItemThumbnail = rootView.findViewById(id);
      if (magazineEpisodeItemThumbnail == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeItemTitleName;
      TextView magazineEpisodeItemTitleName = rootView.findViewById(id);
      if (magazineEpisodeItemTitleName == null) {
        break missingId;
      }

      return new MagazineEpisodeItemBinding((ConstraintLayout) rootView, magazineEpisodeItemAuthor,
          magazineEpisodeItemConstraintLayout, magazineEpisodeItemDivider,
          magazineEpisodeItemEpisodeName, magazineEpisodeItemThumbnail,
          magazineEpisodeItemTitleName);
    }
    // Reached only after a break, with id holding the first id in check order whose lookup
    // returned null. For example, a row that has an author but no divider reports the divider id.
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
