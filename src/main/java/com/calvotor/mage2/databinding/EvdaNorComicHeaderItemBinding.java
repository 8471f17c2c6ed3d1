/*
 * Binds a header row whose root is an EvdaNorComicHeaderView and exposes its check box and volume
 * text. inflate creates the views from the bulk_buy_comic_header_item layout and passes the root
 * to bind. bind finds both children by ID and throws NullPointerException naming the first one
 * missing.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.evdanor.views.EvdaNorComicHeaderView;

/**
 * The root of this layout is a EvdaNorComicHeaderView, so getRoot returns that type instead of a
 * plain layout.
 */
public final class EvdaNorComicHeaderItemBinding implements ViewBinding {
  @NonNull
  private final EvdaNorComicHeaderView rootView;

  /**
   * Typed as AppCompatCheckBox, so the lookup in bind assigns to that type; a view of another
   * class under this ID throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox evdaNorComicCheckBox;

  @NonNull
  public final TextView evdaNorHeaderComicVolume;

  /**
   * Called only from bind, after both children were found, so neither field is null.
   */
  private EvdaNorComicHeaderItemBinding(@NonNull EvdaNorComicHeaderView rootView,
      @NonNull AppCompatCheckBox evdaNorComicCheckBox,
      @NonNull TextView evdaNorHeaderComicVolume) {
    this.rootView = rootView;
    this.evdaNorComicCheckBox = evdaNorComicCheckBox;
    this.evdaNorHeaderComicVolume = evdaNorHeaderComicVolume;
  }

  @Override
  @NonNull
  public EvdaNorComicHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvdaNorComicHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvdaNorComicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; inflating attached would return the parent rather
    // than the header that bind needs. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bulk_buy_comic_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvdaNorComicHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.evdaNorComicCheckBox;
      AppCompatCheckBox evdaNorComicCheckBox = rootView.findViewById(id);
      if (evdaNorComicCheckBox == null) {
        break missingId;
      }

      id = R.id.evdaNorHeaderComicVolume;
      TextView evdaNorHeaderComicVolume = rootView.findViewById(id);
      if (evdaNorHeaderComicVolume == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a EvdaNorComicHeaderView.
      return new EvdaNorComicHeaderItemBinding((EvdaNorComicHeaderView) rootView,
          evdaNorComicCheckBox, evdaNorHeaderComicVolume);
    }
    // If the check box is found but the volume text is not, id holds R.id.evdaNorHeaderComicVolume
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
