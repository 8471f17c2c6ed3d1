/*
 * Binds the viewer_tutorial layout, a ConstraintLayout holding arrow and shadow images, two
 * guidelines, a close button and two text views, so callers reach each one through a typed field
 * instead of searching by id. Both inflate methods inflate the layout and defer to bind. bind
 * checks the nine views in a fixed order and builds the binding only when every one exists. The
 * first view not found ends the lookups, and its resource name goes into a NullPointerException
 * message.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ViewerTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowToClose;

  @NonNull
  public final ImageView arrowToViewerDirectionChanger;

  /**
   * Guidelines are views in the tree, so they are found and required just like the visible
   * children.
   */
  @NonNull
  public final Guideline bottomIndicatorLine;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ImageView showMenuInstructionView;

  @NonNull
  public final Guideline topTitleLine;

  @NonNull
  public final ImageView tutorialShadow;

  @NonNull
  public final TextView viewerModeButton;

  private ViewerTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowToClose, @NonNull ImageView arrowToViewerDirectionChanger,
      @NonNull Guideline bottomIndicatorLine, @NonNull ImageView closeButton,
      @NonNull TextView okText, @NonNull ImageView showMenuInstructionView,
      @NonNull Guideline topTitleLine, @NonNull ImageView tutorialShadow,
      @NonNull TextView viewerModeButton) {
    this.rootView = rootView;
    this.arrowToClose = arrowToClose;
    this.arrowToViewerDirectionChanger = arrowToViewerDirectionChanger;
    this.bottomIndicatorLine = bottomIndicatorLine;
    this.closeButton = closeButton;
    this.okText = okText;
    this.showMenuInstructionView = showMenuInstructionView;
    this.topTitleLine = topTitleLine;
    this.tutorialShadow = tutorialShadow;
    this.viewerModeButton = viewerModeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the addView call
    // below does it, and then parent must not be null.
    View root = inflater.inflate(R.layout.viewer_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Order matters only for the error: when several views are missing, the message names the
      // earliest in this sequence, which starts with arrowToClose and ends with viewerModeButton.
      id = R.id.arrowToClose;
      ImageView arrowToClose = rootView.findViewById(id);
      if (arrowToClose == null) {
        break missingId;
      }

      id = R.id.arrowToViewerDirectionChanger;
      ImageView arrowToViewerDirectionChanger = rootView.findViewById(id);
      if (arrowToViewerDirectionChanger == null) {
        break missingId;
      }

      id = R.id.bottomIndicatorLine;
      Guideline bottomIndicatorLine = rootView.findViewById(id);
      if (bottomIndicatorLine == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.showMenuInstructionView;
      ImageView showMenuInstructionView = rootView.findViewById(id);
      if (showMenuInstructionView == null) {
        break missingId;
      }

      id = R.id.topTitleLine;
      Guideline topTitleLine = rootView.findViewById(id);
      if (topTitleLine == null) {
        break missingId;
      }

      id = R.id.tutorialShadow;
      ImageView tutorialShadow = rootView.findViewById(id);
      if (tutorialShadow == null) {
        break missingId;
      }

      id = R.id.viewerModeButton;
      TextView viewerModeButton = rootView.findViewById(id);
      if (viewerModeButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ViewerTutorialBinding((ConstraintLayout) rootView, arrowToClose,
          arrowToViewerDirectionChanger, bottomIndicatorLine, closeButton, okText,
          showMenuInstructionView, topTitleLine, tutorialShadow, viewerModeButton);
    }
    // id still holds the last id tried, which is the one that failed, because each step sets id
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
