/*
 * Holds an inflated badge layout whose root is a SerialBadgeView, together with its image and text
 * children. Inflation goes through bind. bind finds both children by id in order and either builds
 * the holder or throws, naming the first id it could not find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.serial.views.layouts.SerialBadgeView;

public final class SerialBadgeViewBinding implements ViewBinding {
  @NonNull
  private final SerialBadgeView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeText;

  private SerialBadgeViewBinding(@NonNull SerialBadgeView rootView,
      @NonNull ImageView badgeImage, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public SerialBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, so the binding always wraps the new root.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.serial_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialBadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and leaves this block. Only reaching the block's normal end
    // returns a binding.
    missingId: {
      ImageView badgeImage = rootView.findViewById(R.id.badgeImage);
      if (badgeImage == null) {
        id = R.id.badgeImage;
        break missingId;
      }
      TextView badgeText = rootView.findViewById(R.id.badgeText);
      if (badgeText == null) {
        id = R.id.badgeText;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a SerialBadgeView.
      return new SerialBadgeViewBinding((SerialBadgeView) rootView, badgeImage, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
