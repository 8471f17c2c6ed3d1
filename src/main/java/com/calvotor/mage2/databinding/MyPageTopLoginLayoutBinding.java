/*
 * Binds the my-page login layout, whose root is a MyPageTopLoginLayout, exposing its login button,
 * recommendation message and register-account button as typed fields. bind looks up the three ids
 * in that order and throws on the first one missing. inflate creates the tree first and then
 * defers to bind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.MyPageTopLoginLayout;

public final class MyPageTopLoginLayoutBinding implements ViewBinding {
  /**
   * Typed as MyPageTopLoginLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final MyPageTopLoginLayout rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView recommendMessage;

  @NonNull
  public final TextView registerAccountButton;

  private MyPageTopLoginLayoutBinding(@NonNull MyPageTopLoginLayout rootView,
      @NonNull TextView loginButton, @NonNull TextView recommendMessage,
      @NonNull TextView registerAccountButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.recommendMessage = recommendMessage;
    this.registerAccountButton = registerAccountButton;
  }

  @Override
  @NonNull
  public MyPageTopLoginLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageTopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageTopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.my_page_top_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageTopLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.recommendMessage;
      TextView recommendMessage = rootView.findViewById(id);
      if (recommendMessage == null) {
        break missingId;
      }

      id = R.id.registerAccountButton;
      TextView registerAccountButton = rootView.findViewById(id);
      if (registerAccountButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // MyPageTopLoginLayout. This check happens only after all three children have been found.
      return new MyPageTopLoginLayoutBinding((MyPageTopLoginLayout) rootView, loginButton,
          recommendMessage, registerAccountButton);
    }
    // For example, a tree with loginButton but no recommendMessage ends here with id set to the
    // recommendMessage id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
