/*
 * Binds a sort button layout whose root view is itself a CommonSortButtonLayout, giving typed
 * access to its icon and its text label. inflate loads the layout and passes the root to bind.
 * bind casts the root and then finds the two children by id, throwing if either is absent.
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
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout;

public final class CommonSortButtonBinding implements ViewBinding {
  @NonNull
  private final CommonSortButtonLayout rootView;

  /**
   * Same object as rootView: the root is cast once for this field and once more for the
   * constructor's root argument.
   */
  @NonNull
  public final CommonSortButtonLayout commonSortButtonLayout;

  @NonNull
  public final ImageView sortButtonIcon;

  @NonNull
  public final TextView sortButtonText;

  private CommonSortButtonBinding(@NonNull CommonSortButtonLayout rootView,
      @NonNull CommonSortButtonLayout commonSortButtonLayout, @NonNull ImageView sortButtonIcon,
      @NonNull TextView sortButtonText) {
    this.rootView = rootView;
    this.commonSortButtonLayout = commonSortButtonLayout;
    this.sortButtonIcon = sortButtonIcon;
    this.sortButtonText = sortButtonText;
  }

  @Override
  @NonNull
  public CommonSortButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSortButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSortButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params while the returned root stays
    // the button layout. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.common_sort_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSortButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root needs no lookup, so a root of another type fails here with ClassCastException
      // before any child is checked, never with the missing-view message.
      CommonSortButtonLayout commonSortButtonLayout = (CommonSortButtonLayout) rootView;

      id = R.id.sortButtonIcon;
      ImageView sortButtonIcon = rootView.findViewById(id);
      if (sortButtonIcon == null) {
        break missingId;
      }

      id = R.id.sortButtonText;
      TextView sortButtonText = rootView.findViewById(id);
      if (sortButtonText == null) {
        break missingId;
      }

      return new CommonSortButtonBinding((CommonSortButtonLayout) rootView,
          commonSortButtonLayout, sortButtonIcon, sortButtonText);
    }
    // Reached only when the icon or text lookup returned null. getResourceName turns the kept id
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
