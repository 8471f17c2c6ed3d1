/*
 * Binds the search top keyword item layout, whose only required child is a Button. Both inflate
 * variants route the new root through bind. bind throws a NullPointerException naming
 * searchKeywordButton if that view is absent, and otherwise returns a binding holding the button
 * and the ConstraintLayout root.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class SearchTopKeywordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button searchKeywordButton;

  private SearchTopKeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button searchKeywordButton) {
    this.rootView = rootView;
    this.searchKeywordButton = searchKeywordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the returned view for bind. The parent receives it only through
    // the conditional addView.
    View root = inflater.inflate(R.layout.search_top_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopKeywordItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, searchKeywordButton is the only id the failure message can name.
    missingId: {
      id = R.id.searchKeywordButton;
      // The cast accepts a Button or any subclass; a different view type under this id throws
      // ClassCastException.
      Button searchKeywordButton = (Button) rootView.findViewById(id);
      if (searchKeywordButton == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new SearchTopKeywordItemBinding((ConstraintLayout) rootView, searchKeywordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
