/*
 * Binds the type-E block layout, rooted at a TopBlockTypeELayout, to a nested header binding, an
 * info text and a plain RecyclerView. The inflate overloads inflate the layout detached, attach it
 * only on request, and then call bind. bind resolves each child once into final fields. If any
 * required view is absent, it throws a NullPointerException carrying that view's resource name
 * rather than returning a binding.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.TopBlockTypeELayout;

public final class TopBlockTypeEBinding implements ViewBinding {
  @NonNull
  private final TopBlockTypeELayout rootView;

  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView recyclerView;

  private TopBlockTypeEBinding(@NonNull TopBlockTypeELayout rootView,
      @NonNull TopBlockHeaderBinding header, @NonNull TextView info,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.info = info;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TopBlockTypeELayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBlockTypeEBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBlockTypeEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs for
    // its cast. Attaching is done separately below.
    View root = inflater.inflate(R.layout.top_block_type_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBlockTypeEBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The labelled block routes any failed lookup to the shared error path. The order is header,
    // info, recyclerView, so the first absent one in that order is reported.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's own binding runs its own required-view checks. A fault inside the header
      // therefore throws before info is looked up.
      TopBlockHeaderBinding binding_header = TopBlockHeaderBinding.bind(header);

      id = androidx.media.R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a TopBlockTypeELayout.
      return new TopBlockTypeEBinding((TopBlockTypeELayout) rootView, binding_header, info,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
