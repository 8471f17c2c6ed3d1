/*
 * Binds a bookshelf title row's author text, name text and RoundImageView thumbnail to final
 * fields. inflate creates the views from the row layout and passes the root to bind. bind finds
 * each child by ID and throws NullPointerException naming the first one it cannot find.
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

public final class BookshelfTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookshelfTitleItemAuthor;

  @NonNull
  public final TextView bookshelfTitleItemName;

  @NonNull
  public final RoundImageView bookshelfTitleItemThumbnail;

  /**
   * Reached only from bind, once all three children are non-null.
   */
  private BookshelfTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookshelfTitleItemAuthor, @NonNull TextView bookshelfTitleItemName,
      @NonNull RoundImageView bookshelfTitleItemThumbnail) {
    this.rootView = rootView;
    this.bookshelfTitleItemAuthor = bookshelfTitleItemAuthor;
    this.bookshelfTitleItemName = bookshelfTitleItemName;
    this.bookshelfTitleItemThumbnail = bookshelfTitleItemThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; inflating attached would return the parent, not
    // the row that bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshelf_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfTitleListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.bookshelfTitleItemAuthor;
      TextView bookshelfTitleItemAuthor = rootView.findViewById(id);
      if (bookshelfTitleItemAuthor == null) {
        break missingId;
      }

      id = R.id.bookshelfTitleItemName;
      TextView bookshelfTitleItemName = rootView.findViewById(id);
      if (bookshelfTitleItemName == null) {
        break missingId;
      }

      id = R.id.bookshelfTitleItemThumbnail;
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than returning null.
      RoundImageView bookshelfTitleItemThumbnail = rootView.findViewById(id);
      if (bookshelfTitleItemThumbnail == null) {
        break missingId;
      }

      // The root is cast after the child checks, so a wrong root type shows up as
      // ClassCastException only when all children exist.
      return new BookshelfTitleListItemBinding((ConstraintLayout) rootView,
          bookshelfTitleItemAuthor, bookshelfTitleItemName, bookshelfTitleItemThumbnail);
    }
    // If the author and name exist but the thumbnail does not, id holds the thumbnail's ID here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
