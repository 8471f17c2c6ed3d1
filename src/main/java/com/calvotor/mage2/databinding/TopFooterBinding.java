/*
 * Holds typed references to the footer's views under a TopFooterLayout root: one text view, two
 * image views and three buttons. Both inflate overloads inflate unattached and pass the result to
 * bind. bind finds each view by id in a fixed order, stops at the first missing one, and throws
 * with that view's resource name. Callers get the views through the public final fields and the
 * root through getRoot.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.TopFooterLayout;

public final class TopFooterBinding implements ViewBinding {
  @NonNull
  private final TopFooterLayout rootView;

  @NonNull
  public final TextView abjExplanation;

  @NonNull
  public final ImageView abjMark;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final Button usersGuideButton;

  private TopFooterBinding(@NonNull TopFooterLayout rootView, @NonNull TextView abjExplanation,
      @NonNull ImageView abjMark, @NonNull Button helpButton, @NonNull ImageView imageView2,
      @NonNull Button twitterButton, @NonNull Button usersGuideButton) {
    this.rootView = rootView;
    this.abjExplanation = abjExplanation;
    this.abjMark = abjMark;
    this.helpButton = helpButton;
    this.imageView2 = imageView2;
    this.twitterButton = twitterButton;
    this.usersGuideButton = usersGuideButton;
  }

  @Override
  @NonNull
  public TopFooterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards. With attachToParent true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.top_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // Example: abjExplanation and abjMark are found, helpButton is missing, so the exception
    // reports helpButton's resource name and the later three are never searched.
    missingId: {
      id = R.id.abjExplanation;
      TextView abjExplanation = rootView.findViewById(id);
      if (abjExplanation == null) {
        break missingId;
      }

      id = R.id.abjMark;
      ImageView abjMark = rootView.findViewById(id);
      if (abjMark == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.usersGuideButton;
      Button usersGuideButton = rootView.findViewById(id);
      if (usersGuideButton == null) {
        break missingId;
      }

      // The cast requires the root to be a TopFooterLayout; any other root type throws
      // ClassCastException.
      return new TopFooterBinding((TopFooterLayout) rootView, abjExplanation, abjMark, helpButton,
          imageView2, twitterButton, usersGuideButton);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
