/*
 * Wraps the purchase-episode dialog layout and holds a typed reference to each of its views, so
 * callers can set episode text, point and ticket balances and the read buttons without repeated
 * lookups. Every instance is built by bind. inflate first builds the tree from the layout resource
 * and then hands its root to bind. bind resolves each view by id, wraps the included balloon
 * layout in its own binding and passes everything to the private constructor. The fields are
 * final, so a binding always reflects the tree it was built from.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogPurchaseEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout dialogEpisodeBuyLayout;

  @NonNull
  public final Space dialogPurchaseEpisodePointMargin;

  @NonNull
  public final Space dialogPurchaseEpisodeTicketMargin;

  @NonNull
  public final TextView episodeName;

  /**
   * The only nullable field, because bind looks it up without a null check; callers must test it
   * before use.
   */
  @Nullable
  public final Guideline episodePurchaseDialogGuideLine;

  @NonNull
  public final ImageView episodeThumbnail;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final Space layoutBottomMargin;

  @NonNull
  public final TextView ownPoints;

  @NonNull
  public final TextView ownTickets;

  @NonNull
  public final TextView readByPointButton;

  @NonNull
  public final TextView readFreelyButton;

  @NonNull
  public final TextView shortfallPointAmount;

  /**
   * A nested binding over the included balloon layout rather than a view, created in bind from the
   * view found under this id. Reach the balloon's children through it.
   */
  @NonNull
  public final MyPageTopNoticeBalloonLayoutBinding specialOfferBalloonIncluded;

  @NonNull
  public final TextView titleAuthor;

  @NonNull
  public final TextView titleTicketIsInCharging;

  private DialogPurchaseEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogEpisodeBuyLayout,
      @NonNull Space dialogPurchaseEpisodePointMargin,
      @NonNull Space dialogPurchaseEpisodeTicketMargin, @NonNull TextView episodeName,
      @Nullable Guideline episodePurchaseDialogGuideLine, @NonNull ImageView episodeThumbnail,
      @NonNull TextView episodeTitle, @NonNull Space layoutBottomMargin, @NonNull TextView ownPoints,
      @NonNull TextView ownTickets, @NonNull TextView readByPointButton,
      @NonNull TextView readFreelyButton, @NonNull TextView shortfallPointAmount,
      @NonNull MyPageTopNoticeBalloonLayoutBinding specialOfferBalloonIncluded,
      @NonNull TextView titleAuthor, @NonNull TextView titleTicketIsInCharging) {
    this.rootView = rootView;
    this.dialogEpisodeBuyLayout = dialogEpisodeBuyLayout;
    this.dialogPurchaseEpisodePointMargin = dialogPurchaseEpisodePointMargin;
    this.dialogPurchaseEpisodeTicketMargin = dialogPurchaseEpisodeTicketMargin;
    this.episodeName = episodeName;
    this.episodePurchaseDialogGuideLine = episodePurchaseDialogGuideLine;
    this.episodeThumbnail = episodeThumbnail;
    this.episodeTitle = episodeTitle;
    this.layoutBottomMargin = layoutBottomMargin;
    this.ownPoints = ownPoints;
    this.ownTickets = ownTickets;
    this.readByPointButton = readByPointButton;
    this.readFreelyButton = readFreelyButton;
    this.shortfallPointAmount = shortfallPointAmount;
    this.specialOfferBalloonIncluded = specialOfferBalloonIncluded;
    this.titleAuthor = titleAuthor;
    this.titleTicketIsInCharging = titleTicketIsInCharging;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static DialogPurchaseEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies matching layout params. Attaching happens
    // below, so the returned value is the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_purchase_episode, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root and a ConstraintLayout; any other type makes the first cast
   * throw ClassCastException before any child lookup.
   */
  @NonNull
  public static DialogPurchaseEpisodeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ConstraintLayout dialogEpisodeBuyLayout = (ConstraintLayout) rootView;

      id = R.id.dialogPurchaseEpisodePointMargin;
      Space dialogPurchaseEpisodePointMargin = (Space) rootView.findViewById(id);
      if (dialogPurchaseEpisodePointMargin == null) {
        break missingId;
      }

      id = R.id.dialogPurchaseEpisodeTicketMargin;
      Space dialogPurchaseEpisodeTicketMargin = (Space) rootView.findViewById(id);
      if (dialogPurchaseEpisodeTicketMargin == null) {
        break missingId;
      }

      id = R.id.episodeName;
      TextView episodeName = (TextView) rootView.findViewById(id);
      if (episodeName == null) {
        break missingId;
      }

      // An optional lookup that neither sets id nor breaks, so a missing guideline leaves the
      // field null instead of failing the bind.
      Guideline episodePurchaseDialogGuideLine = (Guideline) rootView.findViewById(R.id.episodePurchaseDialogGuideLine);

      id = R.id.episodeThumbnail;
      ImageView episodeThumbnail = (ImageView) rootView.findViewById(id);
      if (episodeThumbnail == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = (TextView) rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.layoutBottomMargin;
      Space layoutBottomMargin = (Space) rootView.findViewById(id);
      if (layoutBottomMargin == null) {
        break missingId;
      }

      id = R.id.ownPoints;
      TextView ownPoints = (TextView) rootView.findViewById(id);
      if (ownPoints == null) {
        break missingId;
      }

      id = R.id.ownTickets;
      TextView ownTickets = (TextView) rootView.findViewById(id);
      if (ownTickets == null) {
        break missingId;
      }

      id = R.id.readByPointButton;
      TextView readByPointButton = (TextView) rootView.findViewById(id);
      if (readByPointButton == null) {
        break missingId;
      }

      id = R.id.readFreelyButton;
      TextView readFreelyButton = (TextView) rootView.findViewById(id);
      if (readFreelyButton == null) {
        break missingId;
      }

      id = R.id.shortfallPointAmount;
      TextView shortfallPointAmount = (TextView) rootView.findViewById(id);
      if (shortfallPointAmount == null) {
        break missingId;
      }

      id = R.id.specialOfferBalloonIncluded;
      // Fetched as a plain View because it is the root of an included layout; that layout's own
      // bind call checks the views inside it and may throw for them.
      View specialOfferBalloonIncluded = rootView.findViewById(id);
      if (specialOfferBalloonIncluded == null) {
        break missingId;
      }
      MyPageTopNoticeBalloonLayoutBinding binding_specialOfferBalloonIncluded = MyPageTopNoticeBalloonLayoutBinding.bind(specialOfferBalloonIncluded);

      id = R.id.titleAuthor;
      TextView titleAuthor = (TextView) rootView.findViewById(id);
      if (titleAuthor == null) {
        break missingId;
      }

      id = R.id.titleTicketIsInCharging;
      TextView titleTicketIsInCharging = (TextView) rootView.findViewById(id);
      if (titleTicketIsInCharging == null) {
        break missingId;
      }

      return new DialogPurchaseEpisodeBinding((ConstraintLayout) rootView, dialogEpisodeBuyLayout,
          dialogPurchaseEpisodePointMargin, dialogPurchaseEpisodeTicketMargin, episodeName,
          episodePurchaseDialogGuideLine, episodeThumbnail, episodeTitle, layoutBottomMargin,
          ownPoints, ownTickets, readByPointButton, readFreelyButton, shortfallPointAmount,
          binding_specialOfferBalloonIncluded, titleAuthor, titleTicketIsInCharging);
    }
    // id still holds the lookup that returned null. For example, if ownPoints is missing, id
    // equals R.id.ownPoints, and the message ends with its name in package:id/ownPoints form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
