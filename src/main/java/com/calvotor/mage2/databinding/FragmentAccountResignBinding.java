/*
 * Wraps the fragment_account_resign layout in a binding that holds its root together with the
 * loading LinearLayout and the ProgressBar. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each view by id, and if one is absent it throws a
 * NullPointerException that names that id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentAccountResignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * view.
   */
  private FragmentAccountResignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loading, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountResignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountResignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens below, only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_account_resign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountResignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so it can be reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAccountResignBinding((ConstraintLayout) rootView, loading, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both ids are absent, the message names loading, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
