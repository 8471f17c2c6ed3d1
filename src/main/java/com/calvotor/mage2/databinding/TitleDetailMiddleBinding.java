/*
 * Binds the title_detail_middle layout, whose root is a TitleDetailMiddleContentsLayout, and nests
 * two child bindings for included sections. Plain views are found by ID. The lowerBottomView and
 * titleDetailTicketContents views are handed to TitleDetailLowerMiddleBinding.bind and
 * TitleDetailTicketContentsBinding.bind, so their own children are resolved as well. Both inflate
 * overloads end in bind, which either returns a holder with every reference set or throws on the
 * first absent view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailMiddleContentsLayout;

public final class TitleDetailMiddleBinding implements ViewBinding {
  @NonNull
  private final TitleDetailMiddleContentsLayout rootView;

  @NonNull
  public final Space bottomEpisodeListSpace;

  @NonNull
  public final ImageView emptyBottomBorder;

  @NonNull
  public final Group emptyEpisodeInfoArea;

  @NonNull
  public final ContentFitRecyclerView episodeRecyclerView;

  /**
   * Wraps the included lower section; its root view is reached through lowerBottomView.getRoot(),
   * not as a separate field.
   */
  @NonNull
  public final TitleDetailLowerMiddleBinding lowerBottomView;

  @NonNull
  public final TextView titleDetailEmptyEpisodeInfo;

  /**
   * Data binding holder for the included ticket section; unlike the other fields, it is produced
   * by the data binding library's bind rather than by a plain lookup.
   */
  @NonNull
  public final TitleDetailTicketContentsBinding titleDetailTicketContents;

  private TitleDetailMiddleBinding(@NonNull TitleDetailMiddleContentsLayout rootView,
      @NonNull Space bottomEpisodeListSpace, @NonNull ImageView emptyBottomBorder,
      @NonNull Group emptyEpisodeInfoArea, @NonNull ContentFitRecyclerView episodeRecyclerView,
      @NonNull TitleDetailLowerMiddleBinding lowerBottomView,
      @NonNull TextView titleDetailEmptyEpisodeInfo,
      @NonNull TitleDetailTicketContentsBinding titleDetailTicketContents) {
    this.rootView = rootView;
    this.bottomEpisodeListSpace = bottomEpisodeListSpace;
    this.emptyBottomBorder = emptyBottomBorder;
    this.emptyEpisodeInfoArea = emptyEpisodeInfoArea;
    this.episodeRecyclerView = episodeRecyclerView;
    this.lowerBottomView = lowerBottomView;
    this.titleDetailEmptyEpisodeInfo = titleDetailEmptyEpisodeInfo;
    this.titleDetailTicketContents = titleDetailTicketContents;
  }

  @Override
  @NonNull
  public TitleDetailMiddleContentsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as the lower section: here parent only supplies LayoutParams,
    // and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.title_detail_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailMiddleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomEpisodeListSpace;
      Space bottomEpisodeListSpace = rootView.findViewById(id);
      if (bottomEpisodeListSpace == null) {
        break missingId;
      }

      id = R.id.emptyBottomBorder;
      ImageView emptyBottomBorder = rootView.findViewById(id);
      if (emptyBottomBorder == null) {
        break missingId;
      }

      id = R.id.emptyEpisodeInfoArea;
      Group emptyEpisodeInfoArea = rootView.findViewById(id);
      if (emptyEpisodeInfoArea == null) {
        break missingId;
      }

      id = R.id.episodeRecyclerView;
      ContentFitRecyclerView episodeRecyclerView = rootView.findViewById(id);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View, checked, and only then bound. A child
      // missing inside it makes the nested bind throw with that child's ID, so control never
      // reaches the message below.
      id = R.id.lowerBottomView;
      View lowerBottomView = rootView.findViewById(id);
      if (lowerBottomView == null) {
        break missingId;
      }
      // This nested bind runs before titleDetailEmptyEpisodeInfo is looked up, so a missing inner
      // view is reported ahead of any later outer one.
      TitleDetailLowerMiddleBinding binding_lowerBottomView = TitleDetailLowerMiddleBinding.bind(lowerBottomView);

      id = R.id.titleDetailEmptyEpisodeInfo;
      TextView titleDetailEmptyEpisodeInfo = rootView.findViewById(id);
      if (titleDetailEmptyEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.titleDetailTicketContents;
      View titleDetailTicketContents = rootView.findViewById(id);
      if (titleDetailTicketContents == null) {
        break missingId;
      }
      // Goes through the data binding bind with the default component, which picks the binding
      // class registered for the title_detail_ticket_contents layout.
      TitleDetailTicketContentsBinding binding_titleDetailTicketContents = TitleDetailTicketContentsBinding.bind(titleDetailTicketContents);

      // The root must be a TitleDetailMiddleContentsLayout; any other root type throws
      // ClassCastException here.
      return new TitleDetailMiddleBinding((TitleDetailMiddleContentsLayout) rootView,
          bottomEpisodeListSpace, emptyBottomBorder, emptyEpisodeInfoArea, episodeRecyclerView,
          binding_lowerBottomView, titleDetailEmptyEpisodeInfo, binding_titleDetailTicketContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
