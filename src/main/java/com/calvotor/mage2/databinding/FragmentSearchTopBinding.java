/*
 * Binds the search-top layout, whose ConstraintLayout root holds a RecyclerView, an EditText for
 * the query and a plain View behind it. The inflate overloads inflate the layout and pass it to
 * bind. bind finds these three views by id and throws for the first one absent. Otherwise it
 * returns a binding whose final fields keep those references.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentSearchTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final View searchTextBackView;

  /**
   * Private, so bind is the only path; every argument has been null-checked by then.
   */
  private FragmentSearchTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchText,
      @NonNull View searchTextBackView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.searchTextBackView = searchTextBackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_search_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if recyclerView is found
    // but searchText is not, the message reports the searchText id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // The cast to ConstraintLayout runs only after all three lookups succeed.
      return new FragmentSearchTopBinding((ConstraintLayout) rootView, recyclerView, searchText,
          searchTextBackView);
    }
    // The resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
