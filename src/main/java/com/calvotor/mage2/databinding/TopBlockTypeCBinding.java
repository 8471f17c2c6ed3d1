/*
 * Binds the type-C block layout, rooted at a TopBlockTypeCLayout, to a nested header binding and a
 * ContentFitRecyclerView. The inflate overloads inflate the layout detached, optionally add it to
 * the parent, then call bind. bind finds each child once and keeps the references in final fields.
 * If a required child is missing, bind throws a NullPointerException naming that child's resource
 * id instead of returning a binding.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.top.views.TopBlockTypeCLayout;

public final class TopBlockTypeCBinding implements ViewBinding {
  @NonNull
  private final TopBlockTypeCLayout rootView;

  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final ContentFitRecyclerView recyclerView;

  private TopBlockTypeCBinding(@NonNull TopBlockTypeCLayout rootView,
      @NonNull TopBlockHeaderBinding header, @NonNull ContentFitRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TopBlockTypeCLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the value passed to bind is this layout's root and
    // not the parent. When attaching is requested, it happens afterwards through addView.
    View root = inflater.inflate(R.layout.top_block_type_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeCBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup records its id before searching, so a break jumps to the error path with the
    // right id to report. The header is checked before the recycler.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Building the header binding runs that binding's own required-view checks. A header missing
      // its children throws from there.
      TopBlockHeaderBinding binding_header = TopBlockHeaderBinding.bind(header);

      id = R.id.recyclerView;
      ContentFitRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a TopBlockTypeCLayout.
      return new TopBlockTypeCBinding((TopBlockTypeCLayout) rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
