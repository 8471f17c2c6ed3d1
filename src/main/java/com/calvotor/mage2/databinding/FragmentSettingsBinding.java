/*
 * Binds the settings layout, a NestedScrollView holding the cache-size text, the delete-cache
 * button, the logout row and two other setting buttons. The inflate overloads inflate the layout
 * and hand the root to bind. bind fetches five views by id in a fixed order and throws for the
 * first one absent. Otherwise it returns a binding whose public final fields reference them.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView currentCacheSize;

  @NonNull
  public final TextView deleteCacheButton;

  /**
   * The logout entry is a ConstraintLayout, not a text view, so the lookup expects a container
   * with this id.
   */
  @NonNull
  public final ConstraintLayout logoutButton;

  /**
   * Typed as AppCompatTextView, so a view with this id that is only a plain TextView fails the
   * lookup with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView pushNotificationButton;

  @NonNull
  public final AppCompatTextView sharingSettingsButton;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView currentCacheSize, @NonNull TextView deleteCacheButton,
      @NonNull ConstraintLayout logoutButton, @NonNull AppCompatTextView pushNotificationButton,
      @NonNull AppCompatTextView sharingSettingsButton) {
    this.rootView = rootView;
    this.currentCacheSize = currentCacheSize;
    this.deleteCacheButton = deleteCacheButton;
    this.logoutButton = logoutButton;
    this.pushNotificationButton = pushNotificationButton;
    this.sharingSettingsButton = sharingSettingsButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the returned view the layout root; the parent, if non-null, only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true requires a non-null parent. Because attachment precedes bind, a bind
    // failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id set to that view, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.currentCacheSize;
      TextView currentCacheSize = rootView.findViewById(id);
      if (currentCacheSize == null) {
        break missingId;
      }

      id = R.id.deleteCacheButton;
      TextView deleteCacheButton = rootView.findViewById(id);
      if (deleteCacheButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ConstraintLayout logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.pushNotificationButton;
      AppCompatTextView pushNotificationButton = rootView.findViewById(id);
      if (pushNotificationButton == null) {
        break missingId;
      }

      id = R.id.sharingSettingsButton;
      AppCompatTextView sharingSettingsButton = rootView.findViewById(id);
      if (sharingSettingsButton == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs after every lookup, so a missing view is reported before
      // a root of the wrong type.
      return new FragmentSettingsBinding((NestedScrollView) rootView, currentCacheSize,
          deleteCacheButton, logoutButton, pushNotificationButton, sharingSettingsButton);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
