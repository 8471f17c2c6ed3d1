/*
 * Binds the title_detail_parts_episode_introduction layout: a ConstraintLayout root whose children
 * are mostly TextViews, plus a Group, a nested ConstraintLayout, a FoldingTextView and a
 * RecyclerView. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and hand the root to bind. bind resolves the nine child views one after another and
 * stops at the first absent one. Only a complete set yields a holder. The references are final and
 * set once in the private constructor, which only bind calls.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.titledetail.views.FoldingTextView;

public final class TitleDetailPartsEpisodeIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group introGradationToggleGroup;

  @NonNull
  public final TextView introTextGradation;

  @NonNull
  public final TextView textForAllowIcon;

  @NonNull
  public final TextView titleDetailAuthor;

  @NonNull
  public final TextView titleDetailIntroToggleButton;

  /**
   * A ConstraintLayout nested inside the root; it is a different view from rootView and is reached
   * only through this field.
   */
  @NonNull
  public final ConstraintLayout titleDetailIntroductionArea;

  @NonNull
  public final FoldingTextView titleDetailIntroductionText;

  @NonNull
  public final RecyclerView titleDetailTagRecyclerView;

  @NonNull
  public final TextView titleDetailTitleName;

  private TitleDetailPartsEpisodeIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group introGradationToggleGroup, @NonNull TextView introTextGradation,
      @NonNull TextView textForAllowIcon, @NonNull TextView titleDetailAuthor,
      @NonNull TextView titleDetailIntroToggleButton,
      @NonNull ConstraintLayout titleDetailIntroductionArea,
      @NonNull FoldingTextView titleDetailIntroductionText,
      @NonNull RecyclerView titleDetailTagRecyclerView, @NonNull TextView titleDetailTitleName) {
    this.rootView = rootView;
    this.introGradationToggleGroup = introGradationToggleGroup;
    this.introTextGradation = introTextGradation;
    this.textForAllowIcon = textForAllowIcon;
    this.titleDetailAuthor = titleDetailAuthor;
    this.titleDetailIntroToggleButton = titleDetailIntroToggleButton;
    this.titleDetailIntroductionArea = titleDetailIntroductionArea;
    this.titleDetailIntroductionText = titleDetailIntroductionText;
    this.titleDetailTagRecyclerView = titleDetailTagRecyclerView;
    this.titleDetailTitleName = titleDetailTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailPartsEpisodeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailPartsEpisodeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams during inflation; the view is added to it afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.title_detail_parts_episode_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailPartsEpisodeIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order, so when several views are absent the error names the
    // earliest one in this sequence, for example introGradationToggleGroup before
    // titleDetailAuthor.
    missingId: {
      id = R.id.introGradationToggleGroup;
      Group introGradationToggleGroup = rootView.findViewById(id);
      if (introGradationToggleGroup == null) {
        break missingId;
      }

      id = R.id.introTextGradation;
      TextView introTextGradation = rootView.findViewById(id);
      if (introTextGradation == null) {
        break missingId;
      }

      id = R.id.textForAllowIcon;
      TextView textForAllowIcon = rootView.findViewById(id);
      if (textForAllowIcon == null) {
        break missingId;
      }

      id = R.id.titleDetailAuthor;
      TextView titleDetailAuthor = rootView.findViewById(id);
      if (titleDetailAuthor == null) {
        break missingId;
      }

      id = R.id.titleDetailIntroToggleButton;
      TextView titleDetailIntroToggleButton = rootView.findViewById(id);
      if (titleDetailIntroToggleButton == null) {
        break missingId;
      }

      id = R.id.titleDetailIntroductionArea;
      // findViewById searches the whole subtree of rootView, so views inside this nested layout
      // are found by the later lookups as well.
      ConstraintLayout titleDetailIntroductionArea = rootView.findViewById(id);
      if (titleDetailIntroductionArea == null) {
        break missingId;
      }

      id = R.id.titleDetailIntroductionText;
      FoldingTextView titleDetailIntroductionText = rootView.findViewById(id);
      if (titleDetailIntroductionText == null) {
        break missingId;
      }

      id = R.id.titleDetailTagRecyclerView;
      RecyclerView titleDetailTagRecyclerView = rootView.findViewById(id);
      if (titleDetailTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleDetailTitleName;
      TextView titleDetailTitleName = rootView.findViewById(id);
      if (titleDetailTitleName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root type fails here with a
      // ClassCastException instead of a missing-view error.
      return new TitleDetailPartsEpisodeIntroductionBinding((ConstraintLayout) rootView,
          introGradationToggleGroup, introTextGradation, textForAllowIcon, titleDetailAuthor,
          titleDetailIntroToggleButton, titleDetailIntroductionArea, titleDetailIntroductionText,
          titleDetailTagRecyclerView, titleDetailTitleName);
    }
    // Reached only through a break, so id is the ID of the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
