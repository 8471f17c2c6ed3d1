/*
 * Turns the inflated fragment_magazine layout into one object whose fields reach every view the
 * magazine screen needs. Both inflate overloads end in bind, which walks the ids in a fixed order.
 * It records each id before looking it up, so the first view not found is named in the thrown
 * NullPointerException. The included carousel is bound through its own binding class before the
 * other lookups. The root, a SwipeRefreshLayout, is kept both as the private root and as
 * magazineSwipeRefreshLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

import com.calvotor.mage2.R;

/**
 * Typed handles to the views of the fragment_magazine layout: the refresh layout, its scroll view
 * and the magazine carousel, texts and buttons within.
 */
public final class FragmentMagazineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The binding of the included carousel layout, built in bind from the view found under
   * R.id.include2; its views are reached through this object rather than through fields of this
   * class.
   */
  @NonNull
  public final MagazineRecyclerViewBinding include2;

  @NonNull
  public final TextView magazineBackNumberButton;

  @NonNull
  public final TextView magazineCategoryName;

  @NonNull
  public final ConstraintLayout magazineConstraintLayout;

  @NonNull
  public final TextView magazineDescription;

  @NonNull
  public final View magazineDivider;

  @NonNull
  public final TextView magazineEpisodeButton;

  @NonNull
  public final TextView magazineIssueText;

  /**
   * A custom view from the app's own ui package, typed here so callers need no cast.
   */
  @NonNull
  public final ImageCenteredTextView magazinePaidPoint;

  @NonNull
  public final NestedScrollView magazineScrollView;

  @NonNull
  public final TextView magazineSubscription1;

  @NonNull
  public final TextView magazineSubscriptionRecommendButton;

  /**
   * Typed as a plain View, so only View members such as visibility are available without a cast.
   */
  @NonNull
  public final View magazineSubscriptionRecommendFrame;

  @NonNull
  public final TextView magazineSubscriptionRecommendHeader;

  @NonNull
  public final ImageView magazineSubscriptionRecommendImage;

  @NonNull
  public final SwipeRefreshLayout magazineSwipeRefreshLayout;

  private FragmentMagazineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MagazineRecyclerViewBinding include2,
      @NonNull TextView magazineBackNumberButton,
      @NonNull TextView magazineCategoryName,
      @NonNull ConstraintLayout magazineConstraintLayout,
      @NonNull TextView magazineDescription,
      @NonNull View magazineDivider,
      @NonNull TextView magazineEpisodeButton,
      @NonNull TextView magazineIssueText,
      @NonNull ImageCenteredTextView magazinePaidPoint,
      @NonNull NestedScrollView magazineScrollView,
      @NonNull TextView magazineSubscription1,
      @NonNull TextView magazineSubscriptionRecommendButton,
      @NonNull View magazineSubscriptionRecommendFrame,
      @NonNull TextView magazineSubscriptionRecommendHeader,
      @NonNull ImageView magazineSubscriptionRecommendImage,
      @NonNull SwipeRefreshLayout magazineSwipeRefreshLayout) {
    this.rootView = rootView;
    this.include2 = include2;
    this.magazineBackNumberButton = magazineBackNumberButton;
    this.magazineCategoryName = magazineCategoryName;
    this.magazineConstraintLayout = magazineConstraintLayout;
    this.magazineDescription = magazineDescription;
    this.magazineDivider = magazineDivider;
    this.magazineEpisodeButton = magazineEpisodeButton;
    this.magazineIssueText = magazineIssueText;
    this.magazinePaidPoint = magazinePaidPoint;
    this.magazineScrollView = magazineScrollView;
    this.magazineSubscription1 = magazineSubscription1;
    this.magazineSubscriptionRecommendButton = magazineSubscriptionRecommendButton;
    this.magazineSubscriptionRecommendFrame = magazineSubscriptionRecommendFrame;
    this.magazineSubscriptionRecommendHeader = magazineSubscriptionRecommendHeader;
    this.magazineSubscriptionRecommendImage = magazineSubscriptionRecommendImage;
    this.magazineSwipeRefreshLayout = magazineSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from any container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding below means bind always receives the layout's own root
    // rather than the parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The include is checked first, so if it and a later view are both missing, the reported id
      // is R.id.include2.
      id = R.id.include2;
      View include2View = rootView.findViewById(id);
      if (include2View == null) {
        break missingId;
      }
      // Reached only once the include's root is found; the included binding is created here,
      // before the remaining lookups run.
      MagazineRecyclerViewBinding include2 = MagazineRecyclerViewBinding.bind(include2View);

      id = R.id.magazineBackNumberButton;
      TextView magazineBackNumberButton = rootView.findViewById(id);
      if (magazineBackNumberButton == null) {
        break missingId;
      }

      id = R.id.magazineCategoryName;
      TextView magazineCategoryName = rootView.findViewById(id);
      if (magazineCategoryName == null) {
        break missingId;
      }

      id = R.id.magazineConstraintLayout;
      ConstraintLayout magazineConstraintLayout = rootView.findViewById(id);
      if (magazineConstraintLayout == null) {
        break missingId;
      }

      id = R.id.magazineDescription;
      TextView magazineDescription = rootView.findViewById(id);
      if (magazineDescription == null) {
        break missingId;
      }

      id = R.id.magazineDivider;
      View magazineDivider = rootView.findViewById(id);
      if (magazineDivider == null) {
        break missingId;
      }

      id = R.id.magazineEpisodeButton;
      TextView magazineEpisodeButton = rootView.findViewById(id);
      if (magazineEpisodeButton == null) {
        break missingId;
      }

      id = R.id.magazineIssueText;
      TextView magazineIssueText = rootView.findViewById(id);
      if (magazineIssueText == null) {
        break missingId;
      }

      id = R.id.magazinePaidPoint;
      // The generic findViewById takes its type from the assignment, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      ImageCenteredTextView magazinePaidPoint = rootView.findViewById(id);
      if (magazinePaidPoint == null) {
        break missingId;
      }

      id = R.id.magazineScrollView;
      NestedScrollView magazineScrollView = rootView.findViewById(id);
      if (magazineScrollView == null) {
        break missingId;
      }

      id = R.id.magazineSubscription1;
      TextView magazineSubscription1 = rootView.findViewById(id);
      if (magazineSubscription1 == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionRecommendButton;
      TextView magazineSubscriptionRecommendButton = rootView.findViewById(id);
      if (magazineSubscriptionRecommendButton == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionRecommendFrame;
      View magazineSubscriptionRecommendFrame = rootView.findViewById(id);
      if (magazineSubscriptionRecommendFrame == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionRecommendHeader;
      TextView magazineSubscriptionRecommendHeader = rootView.findViewById(id);
      if (magazineSubscriptionRecommendHeader == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionRecommendImage;
      ImageView magazineSubscriptionRecommendImage = rootView.findViewById(id);
      if (magazineSubscriptionRecommendImage == null) {
        break missingId;
      }

      // The root is cast, not looked up by id. This runs only after every child was found, so a
      // root of the wrong type is noticed last.
      SwipeRefreshLayout magazineSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The cast root is passed twice, as rootView and as magazineSwipeRefreshLayout, so both
      // fields refer to one view.
      return new FragmentMagazineBinding((SwipeRefreshLayout) rootView,
          include2,
          magazineBackNumberButton,
          magazineCategoryName,
          magazineConstraintLayout,
          magazineDescription,
          magazineDivider,
          magazineEpisodeButton,
          magazineIssueText,
          magazinePaidPoint,
          magazineScrollView,
          magazineSubscription1,
          magazineSubscriptionRecommendButton,
          magazineSubscriptionRecommendFrame,
          magazineSubscriptionRecommendHeader,
          magazineSubscriptionRecommendImage,
          magazineSwipeRefreshLayout);
    }
    // Reached only through a break, with id holding the last value set. getResourceName turns it
    // into the package-qualified name shown in the message, such as
    // com.calvotor.mage2:id/magazineDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
