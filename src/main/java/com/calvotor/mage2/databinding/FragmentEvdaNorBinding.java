/*
 * Binds the fragment_bulk_buy layout to fourteen view fields with evdaNor names. These are text
 * views for the announce, own-point and point-back ids, a purchase button of the custom
 * ImageCenteredTextView type, a RecyclerView, two CheckedTextViews for the SortOrderFirst and
 * SortOrderLatest ids, and also an area, separators, a Group and a Space. inflate builds the tree
 * and passes it to bind, which resolves each id in turn and throws on the first absent one. The
 * root ConstraintLayout is exposed both through getRoot and through evdaNorConstraintLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

/**
 * All fields are final and set once in the private constructor, so a binding never points at a
 * different view after bind returns.
 */
public final class FragmentEvdaNorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView evdaNorAnnounceText;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * evdaNorSeparator.
   */
  @NonNull
  public final View evdaNorArea;

  /**
   * This is the same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout evdaNorConstraintLayout;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group evdaNorGroup;

  @NonNull
  public final TextView evdaNorOwnPointTitle;

  @NonNull
  public final TextView evdaNorOwnPointValue;

  @NonNull
  public final TextView evdaNorPointBackText;

  @NonNull
  public final ImageCenteredTextView evdaNorPurchaseButton;

  @NonNull
  public final RecyclerView evdaNorRecyclerView;

  @NonNull
  public final View evdaNorSeparator;

  /**
   * CheckedTextView keeps its own checked state; this binding only holds the reference and sets
   * nothing on it.
   */
  @NonNull
  public final CheckedTextView evdaNorSortOrderFirstText;

  @NonNull
  public final CheckedTextView evdaNorSortOrderLatestText;

  @NonNull
  public final ImageView evdaNorSortSeparator;

  @NonNull
  public final Space evdaNorSpace;

  private FragmentEvdaNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evdaNorAnnounceText, @NonNull View evdaNorArea,
      @NonNull ConstraintLayout evdaNorConstraintLayout, @NonNull Group evdaNorGroup,
      @NonNull TextView evdaNorOwnPointTitle, @NonNull TextView evdaNorOwnPointValue,
      @NonNull TextView evdaNorPointBackText,
      @NonNull ImageCenteredTextView evdaNorPurchaseButton,
      @NonNull RecyclerView evdaNorRecyclerView, @NonNull View evdaNorSeparator,
      @NonNull CheckedTextView evdaNorSortOrderFirstText,
      @NonNull CheckedTextView evdaNorSortOrderLatestText,
      @NonNull ImageView evdaNorSortSeparator, @NonNull Space evdaNorSpace) {
    this.rootView = rootView;
    this.evdaNorAnnounceText = evdaNorAnnounceText;
    this.evdaNorArea = evdaNorArea;
    this.evdaNorConstraintLayout = evdaNorConstraintLayout;
    this.evdaNorGroup = evdaNorGroup;
    this.evdaNorOwnPointTitle = evdaNorOwnPointTitle;
    this.evdaNorOwnPointValue = evdaNorOwnPointValue;
    this.evdaNorPointBackText = evdaNorPointBackText;
    this.evdaNorPurchaseButton = evdaNorPurchaseButton;
    this.evdaNorRecyclerView = evdaNorRecyclerView;
    this.evdaNorSeparator = evdaNorSeparator;
    this.evdaNorSortOrderFirstText = evdaNorSortOrderFirstText;
    this.evdaNorSortOrderLatestText = evdaNorSortOrderLatestText;
    this.evdaNorSortSeparator = evdaNorSortSeparator;
    this.evdaNorSpace = evdaNorSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvdaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvdaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_bulk_buy, and every id looked up in bind must exist in
    // it.
    View root = inflater.inflate(R.layout.fragment_bulk_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvdaNorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so it can be reported by name.
    int id;
    missingId: {
      id = R.id.evdaNorAnnounceText;
      TextView evdaNorAnnounceText = rootView.findViewById(id);
      if (evdaNorAnnounceText == null) {
        break missingId;
      }

      id = R.id.evdaNorArea;
      View evdaNorArea = rootView.findViewById(id);
      if (evdaNorArea == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast and reused. id still holds R.id.evdaNorArea here,
      // and a root of the wrong type throws ClassCastException, not the missing-view error.
      ConstraintLayout evdaNorConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.evdaNorGroup;
      Group evdaNorGroup = rootView.findViewById(id);
      if (evdaNorGroup == null) {
        break missingId;
      }

      id = R.id.evdaNorOwnPointTitle;
      TextView evdaNorOwnPointTitle = rootView.findViewById(id);
      if (evdaNorOwnPointTitle == null) {
        break missingId;
      }

      id = R.id.evdaNorOwnPointValue;
      TextView evdaNorOwnPointValue = rootView.findViewById(id);
      if (evdaNorOwnPointValue == null) {
        break missingId;
      }

      id = R.id.evdaNorPointBackText;
      TextView evdaNorPointBackText = rootView.findViewById(id);
      if (evdaNorPointBackText == null) {
        break missingId;
      }

      id = R.id.evdaNorPurchaseButton;
      // The assignment casts the found view to ImageCenteredTextView, so a view of another class
      // under this id throws ClassCastException before the null check is reached.
      ImageCenteredTextView evdaNorPurchaseButton = rootView.findViewById(id);
      if (evdaNorPurchaseButton == null) {
        break missingId;
      }

      id = R.id.evdaNorRecyclerView;
      RecyclerView evdaNorRecyclerView = rootView.findViewById(id);
      if (evdaNorRecyclerView == null) {
        break missingId;
      }

      id = R.id.evdaNorSeparator;
      View evdaNorSeparator = rootView.findViewById(id);
      if (evdaNorSeparator == null) {
        break missingId;
      }

      id = R.id.evdaNorSortOrderFirstText;
      CheckedTextView evdaNorSortOrderFirstText = rootView.findViewById(id);
      if (evdaNorSortOrderFirstText == null) {
        break missingId;
      }

      id = R.id.evdaNorSortOrderLatestText;
      CheckedTextView evdaNorSortOrderLatestText = rootView.findViewById(id);
      if (evdaNorSortOrderLatestText == null) {
        break missingId;
      }

      id = R.id.evdaNorSortSeparator;
      ImageView evdaNorSortSeparator = rootView.findViewById(id);
      if (evdaNorSortSeparator == null) {
        break missingId;
      }

      id = R.id.evdaNorSpace;
      // This is the last check; reaching the constructor means all thirteen looked-up views were
      // found.
      Space evdaNorSpace = rootView.findViewById(id);
      if (evdaNorSpace == null) {
        break missingId;
      }

      // evdaNorConstraintLayout and rootView are passed as the same object.
      return new FragmentEvdaNorBinding((ConstraintLayout) rootView, evdaNorAnnounceText,
          evdaNorArea, evdaNorConstraintLayout, evdaNorGroup, evdaNorOwnPointTitle,
          evdaNorOwnPointValue, evdaNorPointBackText, evdaNorPurchaseButton, evdaNorRecyclerView,
          evdaNorSeparator, evdaNorSortOrderFirstText, evdaNorSortOrderLatestText,
          evdaNorSortSeparator, evdaNorSpace);
    }
    // Example: if evdaNorGroup is the first id not found, the two earlier lookups succeeded, id
    // holds R.id.evdaNorGroup, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
