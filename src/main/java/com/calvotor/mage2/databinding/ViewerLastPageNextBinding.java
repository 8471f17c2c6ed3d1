/*
 * Binds the viewer last page next layout, whose ConstraintLayout root doubles as the last page
 * button and holds an image, a text and an icon view. inflate creates the root. bind casts it,
 * finds the three children in order and builds the binding, or throws naming the first missing ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ViewerLastPageNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so anything set on it, such as a click listener, applies to the whole
   * inflated layout.
   */
  @NonNull
  public final ConstraintLayout lastPageButton;

  @NonNull
  public final ImageView lastPageNextEpisodeImage;

  @NonNull
  public final TextView lastPageNextEpisodeText;

  @NonNull
  public final ImageView viewerNextButtonIcon;

  private ViewerLastPageNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lastPageButton, @NonNull ImageView lastPageNextEpisodeImage,
      @NonNull TextView lastPageNextEpisodeText, @NonNull ImageView viewerNextButtonIcon) {
    this.rootView = rootView;
    this.lastPageButton = lastPageButton;
    this.lastPageNextEpisodeImage = lastPageNextEpisodeImage;
    this.lastPageNextEpisodeText = lastPageNextEpisodeText;
    this.viewerNextButtonIcon = viewerNextButtonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerLastPageNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerLastPageNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the addView below controls attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewer_last_page_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerLastPageNextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of another type throws ClassCastException
      // rather than a missing-ID error.
      ConstraintLayout lastPageButton = (ConstraintLayout) rootView;

      id = R.id.lastPageNextEpisodeImage;
      ImageView lastPageNextEpisodeImage = rootView.findViewById(id);
      if (lastPageNextEpisodeImage == null) {
        break missingId;
      }

      id = R.id.lastPageNextEpisodeText;
      TextView lastPageNextEpisodeText = rootView.findViewById(id);
      if (lastPageNextEpisodeText == null) {
        break missingId;
      }

      id = R.id.viewerNextButtonIcon;
      ImageView viewerNextButtonIcon = rootView.findViewById(id);
      if (viewerNextButtonIcon == null) {
        break missingId;
      }

      return new ViewerLastPageNextBinding((ConstraintLayout) rootView, lastPageButton,
          lastPageNextEpisodeImage, lastPageNextEpisodeText, viewerNextButtonIcon);
    }
    // For example, with the image and text present but viewerNextButtonIcon absent, id holds
    // R.id.viewerNextButtonIcon and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
