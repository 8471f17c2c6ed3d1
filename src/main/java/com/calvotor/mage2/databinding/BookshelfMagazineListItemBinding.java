/*
 * Binds the six child views of a bookshelf magazine row to final fields: the download button
 * background, icon, progress bar and label, plus the issue text and thumbnail. inflate turns the
 * row layout into views and passes the root to bind, and bind can also be called directly on an
 * existing row. bind looks up the children in a fixed order and stops at the first one not found.
 * A layout with several missing IDs therefore reports only the earliest of them in that order.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class BookshelfMagazineListItemBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; each public field is found by
   * searching from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bookshelfMagazineDownloadButtonBg;

  @NonNull
  public final ImageView bookshelfMagazineDownloadButtonIcon;

  @NonNull
  public final ProgressBar bookshelfMagazineDownloadButtonProgressBar;

  @NonNull
  public final TextView bookshelfMagazineDownloadButtonText;

  @NonNull
  public final TextView bookshelfMagazineItemIssue;

  @NonNull
  public final ImageView bookshelfMagazineItemThumbnail;

  /**
   * Only bind calls this, after all six lookups succeed, so no field is ever null.
   */
  private BookshelfMagazineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bookshelfMagazineDownloadButtonBg,
      @NonNull ImageView bookshelfMagazineDownloadButtonIcon,
      @NonNull ProgressBar bookshelfMagazineDownloadButtonProgressBar,
      @NonNull TextView bookshelfMagazineDownloadButtonText,
      @NonNull TextView bookshelfMagazineItemIssue, @NonNull ImageView bookshelfMagazineItemThumbnail) {
    this.rootView = rootView;
    this.bookshelfMagazineDownloadButtonBg = bookshelfMagazineDownloadButtonBg;
    this.bookshelfMagazineDownloadButtonIcon = bookshelfMagazineDownloadButtonIcon;
    this.bookshelfMagazineDownloadButtonProgressBar = bookshelfMagazineDownloadButtonProgressBar;
    this.bookshelfMagazineDownloadButtonText = bookshelfMagazineDownloadButtonText;
    this.bookshelfMagazineItemIssue = bookshelfMagazineItemIssue;
    this.bookshelfMagazineItemThumbnail = bookshelfMagazineItemThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfMagazineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is inflated detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfMagazineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching during inflation would return the
    // parent rather than the row that bind must receive.
    View root = inflater.inflate(R.layout.bookshelf_magazine_list_item, parent, false);
    // Attaching afterwards keeps root pointing at the row itself; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfMagazineListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when more than one is missing.
      // With both the label text and the thumbnail absent, the block is left at the label text.
      id = R.id.bookshelfMagazineDownloadButtonBg;
      View bookshelfMagazineDownloadButtonBg = rootView.findViewById(id);
      if (bookshelfMagazineDownloadButtonBg == null) {
        break missingId;
      }

      id = R.id.bookshelfMagazineDownloadButtonIcon;
      ImageView bookshelfMagazineDownloadButtonIcon = rootView.findViewById(id);
      if (bookshelfMagazineDownloadButtonIcon == null) {
        break missingId;
      }

      id = R.id.bookshelfMagazineDownloadButtonProgressBar;
      ProgressBar bookshelfMagazineDownloadButtonProgressBar = rootView.findViewById(id);
      if (bookshelfMagazineDownloadButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.bookshelfMagazineDownloadButtonText;
      TextView bookshelfMagazineDownloadButtonText = rootView.findViewById(id);
      if (bookshelfMagazineDownloadButtonText == null) {
        break missingId;
      }

      id = R.id.bookshelfMagazineItemIssue;
      TextView bookshelfMagazineItemIssue = rootView.findViewById(id);
      if (bookshelfMagazineItemIssue == null) {
        break missingId;
      }

      id = R.id.bookshelfMagazineItemThumbnail;
      ImageView bookshelfMagazineItemThumbnail = rootView.findViewById(id);
      if (bookshelfMagazineItemThumbnail == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is not a ConstraintLayout
      // then throws ClassCastException rather than the missing-view error.
      return new BookshelfMagazineListItemBinding((ConstraintLayout) rootView,
          bookshelfMagazineDownloadButtonBg, bookshelfMagazineDownloadButtonIcon,
          bookshelfMagazineDownloadButtonProgressBar, bookshelfMagazineDownloadButtonText,
          bookshelfMagazineItemIssue, bookshelfMagazineItemThumbnail);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
