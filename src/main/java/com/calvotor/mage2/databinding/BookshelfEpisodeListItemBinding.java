/*
 * Wraps one inflated bookshelf episode list row and holds direct references to its download button
 * background, icon and progress bar. Callers get an instance from inflate, which inflates the row
 * layout and hands the root to bind, or they call bind on a row that already exists. bind looks up
 * each child by ID and either builds the object or throws, naming the first view it could not
 * find. The fields are final, so a binding stays tied to the views it was built with.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class BookshelfEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bookshelfEpisodeDownloadButtonBg;

  @NonNull
  public final ImageView bookshelfEpisodeDownloadButtonIcon;

  @NonNull
  public final ProgressBar bookshelfEpisodeDownloadButtonProgressBar;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned non-null.
   */
  private BookshelfEpisodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bookshelfEpisodeDownloadButtonBg,
      @NonNull ImageView bookshelfEpisodeDownloadButtonIcon,
      @NonNull ProgressBar bookshelfEpisodeDownloadButtonProgressBar) {
    this.rootView = rootView;
    this.bookshelfEpisodeDownloadButtonBg = bookshelfEpisodeDownloadButtonBg;
    this.bookshelfEpisodeDownloadButtonIcon = bookshelfEpisodeDownloadButtonIcon;
    this.bookshelfEpisodeDownloadButtonProgressBar = bookshelfEpisodeDownloadButtonProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Inflating
    // attached would make inflate return the parent instead of the row, so the row is added
    // separately below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bookshelf_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEpisodeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.bookshelfEpisodeDownloadButtonBg;
      View bookshelfEpisodeDownloadButtonBg = rootView.findViewById(id);
      if (bookshelfEpisodeDownloadButtonBg == null) {
        break missingId;
      }

      id = R.id.bookshelfEpisodeDownloadButtonIcon;
      ImageView bookshelfEpisodeDownloadButtonIcon = rootView.findViewById(id);
      if (bookshelfEpisodeDownloadButtonIcon == null) {
        break missingId;
      }

      id = R.id.bookshelfEpisodeDownloadButtonProgressBar;
      ProgressBar bookshelfEpisodeDownloadButtonProgressBar = rootView.findViewById(id);
      if (bookshelfEpisodeDownloadButtonProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BookshelfEpisodeListItemBinding((ConstraintLayout) rootView,
          bookshelfEpisodeDownloadButtonBg, bookshelfEpisodeDownloadButtonIcon,
          bookshelfEpisodeDownloadButtonProgressBar);
    }
    // getResourceName gives the full package:type/entry name of whichever ID was assigned last.
    // For example, if the background was found but the icon was not, the message names the icon's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
