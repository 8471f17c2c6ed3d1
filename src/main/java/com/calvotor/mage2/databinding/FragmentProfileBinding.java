/*
 * Wraps the profile layout, rooted in a NestedScrollView, and gives direct references to eight of
 * its parts. Seven are plain views; the included icon is stored as a ComponentIconCircleBinding.
 * inflate builds the tree and passes its root to bind. bind finds each id in field order, wraps
 * the include last and constructs the binding, or throws naming the first missing id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

/**
 * Each field is final and set once by the private constructor, which only bind calls after every
 * lookup has succeeded.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView iconChangeText;

  @NonNull
  public final TextView profileBirthYearTitle;

  @NonNull
  public final TextView profileBirthYearValue;

  @NonNull
  public final TextView profileNickNameTitle;

  /**
   * Looked up as an EditText, so another view type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText profileNickNameValue;

  /**
   * Typed as TextView, so a Button, which is a TextView subclass, also satisfies this lookup.
   */
  @NonNull
  public final TextView profileSaveButton;

  /**
   * Holds the nested binding that bind builds from the view found under userIconRoot.
   */
  @NonNull
  public final ComponentIconCircleBinding userIconRoot;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull TextView iconChangeText,
      @NonNull TextView profileBirthYearTitle, @NonNull TextView profileBirthYearValue,
      @NonNull TextView profileNickNameTitle, @NonNull EditText profileNickNameValue,
      @NonNull TextView profileSaveButton, @NonNull ComponentIconCircleBinding userIconRoot) {
    this.rootView = rootView;
    this.container = container;
    this.iconChangeText = iconChangeText;
    this.profileBirthYearTitle = profileBirthYearTitle;
    this.profileBirthYearValue = profileBirthYearValue;
    this.profileNickNameTitle = profileNickNameTitle;
    this.profileNickNameValue = profileNickNameValue;
    this.profileSaveButton = profileSaveButton;
    this.userIconRoot = userIconRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are ignored and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconChangeText;
      TextView iconChangeText = rootView.findViewById(id);
      if (iconChangeText == null) {
        break missingId;
      }

      id = R.id.profileBirthYearTitle;
      TextView profileBirthYearTitle = rootView.findViewById(id);
      if (profileBirthYearTitle == null) {
        break missingId;
      }

      id = R.id.profileBirthYearValue;
      TextView profileBirthYearValue = rootView.findViewById(id);
      if (profileBirthYearValue == null) {
        break missingId;
      }

      id = R.id.profileNickNameTitle;
      TextView profileNickNameTitle = rootView.findViewById(id);
      if (profileNickNameTitle == null) {
        break missingId;
      }

      id = R.id.profileNickNameValue;
      EditText profileNickNameValue = rootView.findViewById(id);
      if (profileNickNameValue == null) {
        break missingId;
      }

      id = R.id.profileSaveButton;
      TextView profileSaveButton = rootView.findViewById(id);
      if (profileSaveButton == null) {
        break missingId;
      }

      id = R.id.userIconRoot;
      // Found first as a plain View, so a missing include is reported under userIconRoot rather
      // than failing inside the nested bind.
      View userIconRoot = rootView.findViewById(id);
      if (userIconRoot == null) {
        break missingId;
      }
      // Anything this nested bind throws leaves the method unchanged, and no profile binding is
      // built.
      ComponentIconCircleBinding binding_userIconRoot = ComponentIconCircleBinding.bind(userIconRoot);

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView, even
      // though every lookup succeeded.
      return new FragmentProfileBinding((NestedScrollView) rootView, container, iconChangeText,
          profileBirthYearTitle, profileBirthYearValue, profileNickNameTitle, profileNickNameValue,
          profileSaveButton, binding_userIconRoot);
    }
    // With userIconRoot missing, id still holds it, and the message ends in id/userIconRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
