/*
 * Binds the empty search result layout and its single message TextView. inflate and bind produce a
 * binding only when searchResultNothingText is present under a ConstraintLayout root, and throw
 * otherwise.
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

public final class SearchResultNothingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultNothingText;

  private SearchResultNothingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchResultNothingText) {
    this.rootView = rootView;
    this.searchResultNothingText = searchResultNothingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultNothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself for bind. The parent, when given, supplies layout
    // parameters and receives the view only through addView.
    View root = inflater.inflate(R.layout.search_result_nothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultNothingBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup means searchResultNothingText is the only id that can reach the failure
    // message.
    missingId: {
      id = R.id.searchResultNothingText;
      TextView searchResultNothingText = (TextView) rootView.findViewById(id);
      if (searchResultNothingText == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new SearchResultNothingBinding((ConstraintLayout) rootView, searchResultNothingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
