/*
 * Binds the type-B block layout, rooted at a TopBlockTypeBLayout, to a nested header binding, an
 * info text and a ContentFitRecyclerView. inflate creates the layout without attaching it, adds it
 * to the parent only when asked, and delegates to bind. bind resolves each child once and stores
 * the results in final fields. The header is an included layout, so its own binding class is built
 * from the found view. Any missing required view ends in a NullPointerException whose message
 * carries the resource name of that view's id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.top.views.TopBlockTypeBLayout;

public final class TopBlockTypeBBinding implements ViewBinding {
  @NonNull
  private final TopBlockTypeBLayout rootView;

  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final TextView info;

  @NonNull
  public final ContentFitRecyclerView recyclerView;

  private TopBlockTypeBBinding(@NonNull TopBlockTypeBLayout rootView,
      @NonNull TopBlockHeaderBinding header, @NonNull TextView info,
      @NonNull ContentFitRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.info = info;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TopBlockTypeBLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the root returned is this layout's own root, which bind casts.
    // Attaching here would instead return the parent.
    View root = inflater.inflate(R.layout.top_block_type_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeBBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The labelled block sends every failed lookup to one error path. Lookups run in the order
    // header, info, recyclerView, so with several absent the earliest one is reported.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped by its own binding, which does its own lookups. A child missing
      // inside the header therefore fails there, before info or recyclerView are checked.
      TopBlockHeaderBinding binding_header = TopBlockHeaderBinding.bind(header);

      id = androidx.media.R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ContentFitRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a TopBlockTypeBLayout, or this cast throws ClassCastException.
      return new TopBlockTypeBBinding((TopBlockTypeBLayout) rootView, binding_header, info,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
