/*
 * Holds typed references to the search-result layout's views. These are a RecyclerView for
 * results, an EditText for the query, three CheckedTextView sort options and several plain View
 * decorations. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * ten required views and builds the binding only if it finds all of them. Otherwise it throws an
 * error naming the first id it could not find. The root must be a ConstraintLayout, and getRoot
 * returns it with that type.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final EditText searchText;

  /**
   * Typed as plain View, as are sortOrderBack, both borders and the divider, so any widget with
   * the matching id passes the lookup.
   */
  @NonNull
  public final View searchTextBackView;

  /**
   * The three sort options are CheckedTextView, so the lookup fails with ClassCastException if the
   * view with this id is not one.
   */
  @NonNull
  public final CheckedTextView sortOrderAlphabetical;

  @NonNull
  public final View sortOrderBack;

  @NonNull
  public final View sortOrderBorder;

  @NonNull
  public final View sortOrderBorder2;

  @NonNull
  public final View sortOrderDivider;

  @NonNull
  public final CheckedTextView sortOrderFavorite;

  @NonNull
  public final CheckedTextView sortOrderNew;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView resultRecyclerView, @NonNull EditText searchText,
      @NonNull View searchTextBackView, @NonNull CheckedTextView sortOrderAlphabetical,
      @NonNull View sortOrderBack, @NonNull View sortOrderBorder, @NonNull View sortOrderBorder2,
      @NonNull View sortOrderDivider, @NonNull CheckedTextView sortOrderFavorite,
      @NonNull CheckedTextView sortOrderNew) {
    this.rootView = rootView;
    this.resultRecyclerView = resultRecyclerView;
    this.searchText = searchText;
    this.searchTextBackView = searchTextBackView;
    this.sortOrderAlphabetical = sortOrderAlphabetical;
    this.sortOrderBack = sortOrderBack;
    this.sortOrderBorder = sortOrderBorder;
    this.sortOrderBorder2 = sortOrderBorder2;
    this.sortOrderDivider = sortOrderDivider;
    this.sortOrderFavorite = sortOrderFavorite;
    this.sortOrderNew = sortOrderNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params and the returned view is the
    // layout root; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // parent must be non-null when attachToParent is true. The root is attached before bind, so it
    // stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // A break leaves this block with id set to the view that was not found, skipping the return
    // and reaching the throw.
    missingId: {
      id = R.id.resultRecyclerView;
      // The lookup covers rootView and its descendants, so this fails only if no view under the
      // root has this id.
      RecyclerView resultRecyclerView = rootView.findViewById(id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchTextBackView;
      View searchTextBackView = rootView.findViewById(id);
      if (searchTextBackView == null) {
        break missingId;
      }

      id = R.id.sortOrderAlphabetical;
      CheckedTextView sortOrderAlphabetical = rootView.findViewById(id);
      if (sortOrderAlphabetical == null) {
        break missingId;
      }

      id = R.id.sortOrderBack;
      View sortOrderBack = rootView.findViewById(id);
      if (sortOrderBack == null) {
        break missingId;
      }

      id = R.id.sortOrderBorder;
      View sortOrderBorder = rootView.findViewById(id);
      if (sortOrderBorder == null) {
        break missingId;
      }

      id = R.id.sortOrderBorder2;
      View sortOrderBorder2 = rootView.findViewById(id);
      if (sortOrderBorder2 == null) {
        break missingId;
      }

      id = R.id.sortOrderDivider;
      View sortOrderDivider = rootView.findViewById(id);
      if (sortOrderDivider == null) {
        break missingId;
      }

      id = R.id.sortOrderFavorite;
      CheckedTextView sortOrderFavorite = rootView.findViewById(id);
      if (sortOrderFavorite == null) {
        break missingId;
      }

      id = R.id.sortOrderNew;
      CheckedTextView sortOrderNew = rootView.findViewById(id);
      if (sortOrderNew == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a missing child is reported before a wrongly
      // typed root.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, resultRecyclerView,
          searchText, searchTextBackView, sortOrderAlphabetical, sortOrderBack, sortOrderBorder,
          sortOrderBorder2, sortOrderDivider, sortOrderFavorite, sortOrderNew);
    }
    // Converts the id to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
