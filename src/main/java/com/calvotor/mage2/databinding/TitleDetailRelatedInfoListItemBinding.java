/*
 * Binds the title_detail_related_info_list_item layout, a ConstraintLayout root with a single
 * ImageView child, either from a fresh inflate or from an existing view passed to bind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class TitleDetailRelatedInfoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; a holder exists only if this view was found.
   */
  @NonNull
  public final ImageView titleDetailEventBanner;

  private TitleDetailRelatedInfoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleDetailEventBanner) {
    this.rootView = rootView;
    this.titleDetailEventBanner = titleDetailEventBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailRelatedInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailRelatedInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.title_detail_related_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailRelatedInfoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the labeled block either returns the holder or breaks with id set to this
      // ID.
      id = R.id.titleDetailEventBanner;
      ImageView titleDetailEventBanner = rootView.findViewById(id);
      if (titleDetailEventBanner == null) {
        break missingId;
      }

      return new TitleDetailRelatedInfoListItemBinding((ConstraintLayout) rootView,
          titleDetailEventBanner);
    }
    // Turns the numeric ID into its resource name so the exception names the absent view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
