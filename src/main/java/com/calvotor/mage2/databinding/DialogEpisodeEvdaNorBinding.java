/*
 * Binds the tree inflated from R.layout.dialog_episode_bulk_buy and keeps references to a
 * RoundImageView thumbnail, two TextViews and a DialogPointView. inflate creates the tree and
 * hands it to bind. bind resolves the four children by id and throws, naming the first one that is
 * missing. The root must be a ConstraintLayout, because both getRoot and the constructor are typed
 * that way.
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
import com.calvotor.mage2.ui.common.views.DialogPointView;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class DialogEpisodeEvdaNorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView evdaNorDialogThumbnail;

  @NonNull
  public final TextView evdaNorDialogTitleAuthor;

  @NonNull
  public final TextView evdaNorDialogTitleName;

  /**
   * Custom view that is found by id like the other children. What it shows is handled inside
   * DialogPointView, not here.
   */
  @NonNull
  public final DialogPointView dialogPointView;

  private DialogEpisodeEvdaNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView evdaNorDialogThumbnail,
      @NonNull TextView evdaNorDialogTitleAuthor, @NonNull TextView evdaNorDialogTitleName,
      @NonNull DialogPointView dialogPointView) {
    this.rootView = rootView;
    this.evdaNorDialogThumbnail = evdaNorDialogThumbnail;
    this.evdaNorDialogTitleAuthor = evdaNorDialogTitleAuthor;
    this.evdaNorDialogTitleName = evdaNorDialogTitleName;
    this.dialogPointView = dialogPointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeEvdaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeEvdaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching is handled by the addView call
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_episode_bulk_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeEvdaNorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order thumbnail, author, name, point view. A missing view skips every
    // later lookup, and the exception reports that view's id, the one still held in id.
    missingId: {
      id = R.id.evdaNorDialogThumbnail;
      RoundImageView evdaNorDialogThumbnail = rootView.findViewById(id);
      if (evdaNorDialogThumbnail == null) {
        break missingId;
      }

      id = R.id.evdaNorDialogTitleAuthor;
      TextView evdaNorDialogTitleAuthor = rootView.findViewById(id);
      if (evdaNorDialogTitleAuthor == null) {
        break missingId;
      }

      id = R.id.evdaNorDialogTitleName;
      TextView evdaNorDialogTitleName = rootView.findViewById(id);
      if (evdaNorDialogTitleName == null) {
        break missingId;
      }

      id = R.id.dialogPointView;
      DialogPointView dialogPointView = rootView.findViewById(id);
      if (dialogPointView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new DialogEpisodeEvdaNorBinding((ConstraintLayout) rootView, evdaNorDialogThumbnail,
          evdaNorDialogTitleAuthor, evdaNorDialogTitleName, dialogPointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
