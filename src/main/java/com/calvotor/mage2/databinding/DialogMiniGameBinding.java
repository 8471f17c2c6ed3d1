/*
 * Binds the dialog_mini_game layout, exposing one TextView and five ImageViews through public
 * final fields. Both inflate overloads funnel into bind, which finds each view by id under the
 * given root and throws on the first one that is absent. As a result, a binding that is returned
 * never holds a null field.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogMiniGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playMiniGameMessage;

  @NonNull
  public final ImageView treasureBackground;

  /**
   * treasureBox1 to treasureBox3 are separate fields, each with its own id; code that treats them
   * as a group has to list all three itself.
   */
  @NonNull
  public final ImageView treasureBox1;

  @NonNull
  public final ImageView treasureBox2;

  @NonNull
  public final ImageView treasureBox3;

  @NonNull
  public final ImageView treasureText;

  private DialogMiniGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playMiniGameMessage, @NonNull ImageView treasureBackground,
      @NonNull ImageView treasureBox1, @NonNull ImageView treasureBox2,
      @NonNull ImageView treasureBox3, @NonNull ImageView treasureText) {
    this.rootView = rootView;
    this.playMiniGameMessage = playMiniGameMessage;
    this.treasureBackground = treasureBackground;
    this.treasureBox1 = treasureBox1;
    this.treasureBox2 = treasureBox2;
    this.treasureBox3 = treasureBox3;
    this.treasureText = treasureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot() in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mini_game, parent, false);
    // Setting attachToParent with a null parent fails on this addView call with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.playMiniGameMessage;
      TextView playMiniGameMessage = rootView.findViewById(id);
      if (playMiniGameMessage == null) {
        break missingId;
      }

      id = R.id.treasureBackground;
      ImageView treasureBackground = rootView.findViewById(id);
      if (treasureBackground == null) {
        break missingId;
      }

      id = R.id.treasureBox1;
      ImageView treasureBox1 = rootView.findViewById(id);
      if (treasureBox1 == null) {
        break missingId;
      }

      id = R.id.treasureBox2;
      ImageView treasureBox2 = rootView.findViewById(id);
      if (treasureBox2 == null) {
        break missingId;
      }

      id = R.id.treasureBox3;
      ImageView treasureBox3 = rootView.findViewById(id);
      if (treasureBox3 == null) {
        break missingId;
      }

      id = R.id.treasureText;
      // treasureText is typed as ImageView, so the layout element with this id must be an
      // ImageView or a subclass; otherwise the generic result of findViewById fails with
      // ClassCastException at this assignment.
      ImageView treasureText = rootView.findViewById(id);
      if (treasureText == null) {
        break missingId;
      }

      return new DialogMiniGameBinding((ConstraintLayout) rootView, playMiniGameMessage,
          treasureBackground, treasureBox1, treasureBox2, treasureBox3, treasureText);
    }
    // For a missing treasureBox2, id holds R.id.treasureBox2 here, and the message is the fixed
    // prefix followed by the package-qualified name ending in :id/treasureBox2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
