/*
 * Gives typed access to the views of the fragment_first_page layout, so callers need no lookups of
 * their own. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up five required child views by ID in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names it. When every lookup succeeds, the root and the found views
 * are stored together in one instance whose fields never change afterwards.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentFirstPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomContentView;

  @NonNull
  public final TextView firstPageButtonStartNow;

  @NonNull
  public final ImageView firstPageImage;

  @NonNull
  public final TextView firstPageLoginAnnotation;

  @NonNull
  public final TextView firstPageTermOfUse;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found
   * non-null.
   */
  private FragmentFirstPageBinding(@NonNull ScrollView rootView, @NonNull View bottomContentView,
      @NonNull TextView firstPageButtonStartNow, @NonNull ImageView firstPageImage,
      @NonNull TextView firstPageLoginAnnotation, @NonNull TextView firstPageTermOfUse) {
    this.rootView = rootView;
    this.bottomContentView = bottomContentView;
    this.firstPageButtonStartNow = firstPageButtonStartNow;
    this.firstPageImage = firstPageImage;
    this.firstPageLoginAnnotation = firstPageLoginAnnotation;
    this.firstPageTermOfUse = firstPageTermOfUse;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below, so passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomContentView;
      View bottomContentView = rootView.findViewById(id);
      if (bottomContentView == null) {
        // If this view is missing, id still holds R.id.bottomContentView, so the exception names
        // it and none of the four later views is looked up.
        break missingId;
      }

      id = R.id.firstPageButtonStartNow;
      TextView firstPageButtonStartNow = rootView.findViewById(id);
      if (firstPageButtonStartNow == null) {
        break missingId;
      }

      id = R.id.firstPageImage;
      ImageView firstPageImage = rootView.findViewById(id);
      if (firstPageImage == null) {
        break missingId;
      }

      id = R.id.firstPageLoginAnnotation;
      TextView firstPageLoginAnnotation = rootView.findViewById(id);
      if (firstPageLoginAnnotation == null) {
        break missingId;
      }

      id = R.id.firstPageTermOfUse;
      TextView firstPageTermOfUse = rootView.findViewById(id);
      if (firstPageTermOfUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ScrollView.
      return new FragmentFirstPageBinding((ScrollView) rootView, bottomContentView,
          firstPageButtonStartNow, firstPageImage, firstPageLoginAnnotation, firstPageTermOfUse);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
