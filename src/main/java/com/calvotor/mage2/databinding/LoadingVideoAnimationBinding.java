/*
 * View binding for a loading screen that holds an animation view, a cancel button, and message and
 * title texts inside a root ConstraintLayout. bind looks up each child by id in a fixed order. The
 * first lookup that returns null exits the labeled block, and the resource name of that id goes
 * into a NullPointerException. The inflate overloads inflate the layout, attach it to a parent
 * when asked, and bind the result.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kodansha.kmanga.R;

public final class LoadingVideoAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private LoadingVideoAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button cancelButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingVideoAnimationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // Breaking out of this block skips the return, so code below it runs only when a view is
    // missing.
    missingId: {
      id = R.id.animationView;
      // findViewById searches the root and its descendants, and the assignment adopts the declared
      // type without a cast.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LoadingVideoAnimationBinding((ConstraintLayout) rootView, animationView,
          cancelButton, messageText, titleText);
    }
    // For example, if messageText is missing, id still holds R.id.messageText, so its resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingVideoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingVideoAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment is controlled separately below; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_video_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
