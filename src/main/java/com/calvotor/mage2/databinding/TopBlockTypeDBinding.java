/*
 * Binds the type-D block layout, rooted at a TopBlockTypeDLayout, to a nested header binding and a
 * ContentFitRecyclerView. inflate inflates the layout without attaching, adds it to a parent only
 * on request, and forwards the root to bind. bind looks up each child once and stores it in a
 * final field. Lookups stop at the first missing child, which bind reports by resource name in a
 * NullPointerException.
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
import com.calvotor.mage2.ui.top.views.TopBlockTypeDLayout;

public final class TopBlockTypeDBinding implements ViewBinding {
  @NonNull
  private final TopBlockTypeDLayout rootView;

  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final ContentFitRecyclerView recyclerView;

  private TopBlockTypeDBinding(@NonNull TopBlockTypeDLayout rootView,
      @NonNull TopBlockHeaderBinding header, @NonNull ContentFitRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TopBlockTypeDLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the layout's own root; an attached
    // inflate would hand back the parent instead.
    View root = inflater.inflate(R.layout.top_block_type_d, parent, false);
    if (attachToParent) {
      // With attachToParent set, parent must be non-null despite its annotation, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeDBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A break from this block reaches the error path with id still set to the view just searched
    // for. If both children are absent, the header id is named, since it is checked first.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The included header gets its own binding, whose internal lookups can throw before the
      // recycler is checked.
      TopBlockHeaderBinding binding_header = TopBlockHeaderBinding.bind(header);

      id = R.id.recyclerView;
      ContentFitRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails unless the root is a TopBlockTypeDLayout.
      return new TopBlockTypeDBinding((TopBlockTypeDLayout) rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
