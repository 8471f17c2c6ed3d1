/*
 * View binding for a magazine episode category header: a divider view and a header text inside a
 * root ConstraintLayout. bind looks up the divider and then the header by id. The first lookup
 * that fails breaks out of the labeled block, and the code then throws a NullPointerException that
 * names that id. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then bind it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class MagazineEpisodeCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View magazineEpisodeFrameDivider;

  @NonNull
  public final TextView magazineEpisodeHeader;

  private MagazineEpisodeCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View magazineEpisodeFrameDivider, @NonNull TextView magazineEpisodeHeader) {
    this.rootView = rootView;
    this.magazineEpisodeFrameDivider = magazineEpisodeFrameDivider;
    this.magazineEpisodeHeader = magazineEpisodeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineEpisodeCategoryHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // Falling out of this block means a lookup failed, because success returns from inside it.
    missingId: {
      id = R.id.magazineEpisodeFrameDivider;
      // The divider is only needed as a plain View, so no narrower type is required of it.
      View magazineEpisodeFrameDivider = rootView.findViewById(id);
      if (magazineEpisodeFrameDivider == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeHeader;
      // Looked up only after the divider is found, so a missing divider masks a missing header.
      TextView magazineEpisodeHeader = rootView.findViewById(id);
      if (magazineEpisodeHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, separately
      // from the missing-view check.
      return new MagazineEpisodeCategoryHeaderBinding((ConstraintLayout) rootView,
          magazineEpisodeFrameDivider, magazineEpisodeHeader);
    }
    // For example, if the header is absent, id is R.id.magazineEpisodeHeader and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MagazineEpisodeCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineEpisodeCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the check below while still using the parent's layout
    // params.
    View root = inflater.inflate(R.layout.magazine_episode_category_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
