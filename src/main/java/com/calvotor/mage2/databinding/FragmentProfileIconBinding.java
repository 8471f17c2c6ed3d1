/*
 * Keeps typed references to the three views of the profile icon layout so callers never look them
 * up again: the explanation text, the included circular icon, and the icon RecyclerView. Either
 * inflate overload builds the view tree and passes its root to bind. bind can also be called on a
 * root that was inflated elsewhere. It resolves the views in a fixed order and builds the instance
 * only when all three exist; otherwise it throws, naming the first id it could not find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentProfileIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explainText;

  /**
   * Not a view but the binding of the included icon layout, created from that included root during
   * bind, so the icon's own children are reached through it.
   */
  @NonNull
  public final ComponentIconCircleBinding profileIcon;

  @NonNull
  public final RecyclerView profileIconRecyclerView;

  private FragmentProfileIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainText, @NonNull ComponentIconCircleBinding profileIcon,
      @NonNull RecyclerView profileIconRecyclerView) {
    this.rootView = rootView;
    this.explainText = explainText;
    this.profileIcon = profileIcon;
    this.profileIconRecyclerView = profileIconRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root while parent still supplies
    // layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_icon, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. With a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches rootView and its descendants. A miss breaks out with id still holding
    // that view's id, so only the first missing view is reported. For example, with explainText
    // present and profileIcon absent, the message names profileIcon and the RecyclerView is never
    // looked up.
    missingId: {
      id = R.id.explainText;
      TextView explainText = rootView.findViewById(id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      View profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }
      // The included layout is bound before the RecyclerView is checked, so a failure inside that
      // nested bind surfaces first.
      ComponentIconCircleBinding binding_profileIcon = ComponentIconCircleBinding.bind(profileIcon);

      id = R.id.profileIconRecyclerView;
      RecyclerView profileIconRecyclerView = rootView.findViewById(id);
      if (profileIconRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Any other root fails here with
      // ClassCastException, even after every lookup has succeeded.
      return new FragmentProfileIconBinding((ConstraintLayout) rootView, explainText,
          binding_profileIcon, profileIconRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
