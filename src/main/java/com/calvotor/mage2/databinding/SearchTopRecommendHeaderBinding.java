/*
 * Wraps an inflated header layout whose root is a ConstraintLayout, and exposes a nested binding
 * for its one child, which is found by id. Both inflate overloads lead to bind. bind looks the
 * child up, binds it through TopBlockHeaderBinding and builds the holder, or throws an exception
 * that names the missing id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class SearchTopRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBlockHeaderBinding include;

  private SearchTopRecommendHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBlockHeaderBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves nothing to attach to and no parent to supply the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout parameters, and addView
    // below does the attaching, so the returned binding wraps the inflated root. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_top_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopRecommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View include = rootView.findViewById(R.id.include);
      if (include == null) {
        id = R.id.include;
        break missingId;
      }
      // Any failure inside the nested bind propagates from here unchanged.
      TopBlockHeaderBinding binding_include = TopBlockHeaderBinding.bind(include);

      return new SearchTopRecommendHeaderBinding((ConstraintLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
