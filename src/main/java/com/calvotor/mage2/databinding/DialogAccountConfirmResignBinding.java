/*
 * Gives typed access to a confirmation dialog layout with a headline, a caution line, a title and
 * three label/detail pairs for points, purchases and tickets. Both inflate methods end in bind,
 * which looks up nine TextViews one by one and passes them, with the ConstraintLayout root, to the
 * private constructor. The lookup order is caution, headline, the three pairs and then title. That
 * order decides which id an error names when several views are missing.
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

public final class DialogAccountConfirmResignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caution;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView pointDetail;

  @NonNull
  public final TextView pointLabel;

  @NonNull
  public final TextView purchasedDetail;

  @NonNull
  public final TextView purchasedLabel;

  @NonNull
  public final TextView ticketDetail;

  @NonNull
  public final TextView ticketLabel;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as bind found them. Nothing is checked here because bind has already
   * rejected nulls.
   */
  private DialogAccountConfirmResignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caution, @NonNull TextView headline, @NonNull TextView pointDetail,
      @NonNull TextView pointLabel, @NonNull TextView purchasedDetail,
      @NonNull TextView purchasedLabel, @NonNull TextView ticketDetail,
      @NonNull TextView ticketLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.caution = caution;
    this.headline = headline;
    this.pointDetail = pointDetail;
    this.pointLabel = pointLabel;
    this.purchasedDetail = purchasedDetail;
    this.purchasedLabel = purchasedLabel;
    this.ticketDetail = ticketDetail;
    this.ticketLabel = ticketLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountConfirmResignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountConfirmResignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the root, not the parent, is passed to bind. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_account_confirm_resign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountConfirmResignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Every lookup searches the whole inflated tree, so a view with a matching id anywhere below
      // the root satisfies it.
      id = R.id.caution;
      TextView caution = rootView.findViewById(id);
      if (caution == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.pointDetail;
      TextView pointDetail = rootView.findViewById(id);
      if (pointDetail == null) {
        break missingId;
      }

      id = R.id.pointLabel;
      TextView pointLabel = rootView.findViewById(id);
      if (pointLabel == null) {
        break missingId;
      }

      id = R.id.purchasedDetail;
      TextView purchasedDetail = rootView.findViewById(id);
      if (purchasedDetail == null) {
        break missingId;
      }

      id = R.id.purchasedLabel;
      TextView purchasedLabel = rootView.findViewById(id);
      if (purchasedLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetail;
      TextView ticketDetail = rootView.findViewById(id);
      if (ticketDetail == null) {
        break missingId;
      }

      id = R.id.ticketLabel;
      TextView ticketLabel = rootView.findViewById(id);
      if (ticketLabel == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the one used above. The lookup
      // succeeds only if the layout's title view carries that exact id value.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All nine views were found by this point; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogAccountConfirmResignBinding((ConstraintLayout) rootView, caution, headline,
          pointDetail, pointLabel, purchasedDetail, purchasedLabel, ticketDetail, ticketLabel,
          title);
    }
    // Example: with pointDetail and ticketLabel both absent, the break at pointDetail happens
    // first, so only pointDetail is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
