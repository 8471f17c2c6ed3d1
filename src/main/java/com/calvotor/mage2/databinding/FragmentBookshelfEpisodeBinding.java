/*
 * Binds the fragment_bookshelf_episode layout: author and title TextViews, a header
 * ConstraintLayout, an episode RecyclerView, and a sort button wrapped in its own
 * CommonSortButtonBinding. inflate turns the layout into a view tree, and bind resolves every view
 * by id in the order the fields are declared. bind breaks out at the first missing id so the
 * exception can name it. The root is cast to ConstraintLayout and kept for getRoot.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentBookshelfEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookshelfEpisodeAuthor;

  @NonNull
  public final ConstraintLayout bookshelfEpisodeHeader;

  @NonNull
  public final RecyclerView bookshelfEpisodeRecyclerView;

  @NonNull
  public final TextView bookshelfEpisodeTitleName;

  /**
   * This is a nested binding built from the sort button's view, looked up by the same
   * bookshelfSortButton id that the bookshelf screen binding uses.
   */
  @NonNull
  public final CommonSortButtonBinding bookshelfSortButton;

  /**
   * The constructor is private, so bind is the only way in, and bind passes the cast root as
   * rootView.
   */
  private FragmentBookshelfEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookshelfEpisodeAuthor,
      @NonNull ConstraintLayout bookshelfEpisodeHeader,
      @NonNull RecyclerView bookshelfEpisodeRecyclerView,
      @NonNull TextView bookshelfEpisodeTitleName,
      @NonNull CommonSortButtonBinding bookshelfSortButton) {
    this.rootView = rootView;
    this.bookshelfEpisodeAuthor = bookshelfEpisodeAuthor;
    this.bookshelfEpisodeHeader = bookshelfEpisodeHeader;
    this.bookshelfEpisodeRecyclerView = bookshelfEpisodeRecyclerView;
    this.bookshelfEpisodeTitleName = bookshelfEpisodeTitleName;
    this.bookshelfSortButton = bookshelfSortButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step a given parent only supplies layout params. The view is attached afterwards, so
    // bind runs on the same tree whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_bookshelf_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfEpisodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so it can be reported by name.
    int id;
    missingId: {
      id = R.id.bookshelfEpisodeAuthor;
      TextView bookshelfEpisodeAuthor = rootView.findViewById(id);
      if (bookshelfEpisodeAuthor == null) {
        break missingId;
      }

      id = R.id.bookshelfEpisodeHeader;
      ConstraintLayout bookshelfEpisodeHeader = rootView.findViewById(id);
      if (bookshelfEpisodeHeader == null) {
        break missingId;
      }

      id = R.id.bookshelfEpisodeRecyclerView;
      RecyclerView bookshelfEpisodeRecyclerView = rootView.findViewById(id);
      if (bookshelfEpisodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.bookshelfEpisodeTitleName;
      TextView bookshelfEpisodeTitleName = rootView.findViewById(id);
      if (bookshelfEpisodeTitleName == null) {
        break missingId;
      }

      // Unlike the other lookups, this one is typed as a plain View, because the field stores the
      // binding made from it rather than the view.
      id = R.id.bookshelfSortButton;
      View bookshelfSortButton = rootView.findViewById(id);
      if (bookshelfSortButton == null) {
        break missingId;
      }
      CommonSortButtonBinding bindingBookshelfSortButton = CommonSortButtonBinding.bind(bookshelfSortButton);

      return new FragmentBookshelfEpisodeBinding((ConstraintLayout) rootView,
          bookshelfEpisodeAuthor, bookshelfEpisodeHeader, bookshelfEpisodeRecyclerView,
          bookshelfEpisodeTitleName, bindingBookshelfSortButton);
    }
    // The name comes from the root's Resources, so the message shows the resource's
    // package:type/name form rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
