/*
 * Binds the fragment_bookshelf layout: a header ConstraintLayout, a sort button, a title
 * RecyclerView and a TextView for the no-books message. inflate builds the tree and passes its
 * root to bind. bind checks each id in field order and stops at the first absent one. The sort
 * button's view is found here and then handed to CommonSortButtonBinding.bind, so the field holds
 * that nested binding rather than a plain view.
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

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookshelfHeader;

  /**
   * This field holds the nested binding built from the view with id bookshelfSortButton, not that
   * view itself.
   */
  @NonNull
  public final CommonSortButtonBinding bookshelfSortButton;

  @NonNull
  public final RecyclerView bookshelfTitleRecyclerView;

  @NonNull
  public final TextView noBooksInformation;

  private FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookshelfHeader,
      @NonNull CommonSortButtonBinding bookshelfSortButton,
      @NonNull RecyclerView bookshelfTitleRecyclerView, @NonNull TextView noBooksInformation) {
    this.rootView = rootView;
    this.bookshelfHeader = bookshelfHeader;
    this.bookshelfSortButton = bookshelfSortButton;
    this.bookshelfTitleRecyclerView = bookshelfTitleRecyclerView;
    this.noBooksInformation = noBooksInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    // attachToParent can be true only with a non-null parent; the overload without a parent always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so it can be reported by name.
    int id;
    missingId: {
      id = R.id.bookshelfHeader;
      ConstraintLayout bookshelfHeader = rootView.findViewById(id);
      if (bookshelfHeader == null) {
        break missingId;
      }

      id = R.id.bookshelfSortButton;
      View bookshelfSortButton = rootView.findViewById(id);
      if (bookshelfSortButton == null) {
        break missingId;
      }
      // The nested binding is made right after its view passes the null check. If a later lookup
      // fails, this nested binding is simply dropped along with the rest.
      CommonSortButtonBinding bindingBookshelfSortButton = CommonSortButtonBinding.bind(bookshelfSortButton);

      id = R.id.bookshelfTitleRecyclerView;
      RecyclerView bookshelfTitleRecyclerView = rootView.findViewById(id);
      if (bookshelfTitleRecyclerView == null) {
        break missingId;
      }

      id = R.id.noBooksInformation;
      TextView noBooksInformation = rootView.findViewById(id);
      if (noBooksInformation == null) {
        break missingId;
      }

      return new FragmentBookshelfBinding((ConstraintLayout) rootView, bookshelfHeader,
          bindingBookshelfSortButton, bookshelfTitleRecyclerView, noBooksInformation);
    }
    // For example, if both bookshelfHeader and noBooksInformation are absent, the message names
    // bookshelfHeader, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
