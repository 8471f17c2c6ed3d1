/*
 * Gives the subscription screen typed access to its fragment_magazine_subscription views. inflate
 * inflates the layout detached, adds it to the parent if asked, then calls bind. bind looks up
 * each required child in a fixed order, storing the id before each lookup so a missing view is
 * named in the thrown NullPointerException. The notice balloon is an included layout, so bind
 * wraps the found view in MyPageTopNoticeBalloonLayoutBinding, and this class keeps that binding
 * rather than the view.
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

import com.calvotor.mage2.R;

/**
 * Typed handles to the views of the fragment_magazine_subscription layout; the notice balloon is
 * an included layout.
 */
public final class FragmentMagazineSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView magazineSubscriptionButton;

  /**
   * Holds the included balloon's binding; its root and children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final MyPageTopNoticeBalloonLayoutBinding magazineSubscriptionButtonNoticeBalloon;

  @NonNull
  public final TextView magazineSubscriptionContentText;

  @NonNull
  public final TextView magazineSubscriptionName;

  /**
   * Shares its id name with a field in FragmentMagazineBinding, but each is looked up only under
   * its own layout's root.
   */
  @NonNull
  public final ImageView magazineSubscriptionRecommendImage;

  @NonNull
  public final TextView magazineSubscriptionTermsOfService;

  @NonNull
  public final TextView magazineSubscriptionText;

  private FragmentMagazineSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magazineSubscriptionButton,
      @NonNull MyPageTopNoticeBalloonLayoutBinding magazineSubscriptionButtonNoticeBalloon,
      @NonNull TextView magazineSubscriptionContentText,
      @NonNull TextView magazineSubscriptionName,
      @NonNull ImageView magazineSubscriptionRecommendImage,
      @NonNull TextView magazineSubscriptionTermsOfService,
      @NonNull TextView magazineSubscriptionText) {
    this.rootView = rootView;
    this.magazineSubscriptionButton = magazineSubscriptionButton;
    this.magazineSubscriptionButtonNoticeBalloon = magazineSubscriptionButtonNoticeBalloon;
    this.magazineSubscriptionContentText = magazineSubscriptionContentText;
    this.magazineSubscriptionName = magazineSubscriptionName;
    this.magazineSubscriptionRecommendImage = magazineSubscriptionRecommendImage;
    this.magazineSubscriptionTermsOfService = magazineSubscriptionTermsOfService;
    this.magazineSubscriptionText = magazineSubscriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container's layout params are generated for the root, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_magazine_subscription, parent, false);
    // A true attachToParent needs a non-null parent; addView then places the root as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.magazineSubscriptionButton;
      TextView magazineSubscriptionButton = rootView.findViewById(id);
      if (magazineSubscriptionButton == null) {
        break missingId;
      }

      // Checked second, so a missing balloon is reported before the content text, name, image and
      // text views, even if they are missing too.
      id = R.id.magazineSubscriptionButtonNoticeBalloon;
      View magazineSubscriptionButtonNoticeBalloonView = rootView.findViewById(id);
      if (magazineSubscriptionButtonNoticeBalloonView == null) {
        break missingId;
      }
      // The included binding is built as soon as its root is found, before the remaining lookups
      // run; it is not returned if one of those lookups fails.
      MyPageTopNoticeBalloonLayoutBinding magazineSubscriptionButtonNoticeBalloon = MyPageTopNoticeBalloonLayoutBinding.bind(magazineSubscriptionButtonNoticeBalloonView);

      id = R.id.magazineSubscriptionContentText;
      TextView magazineSubscriptionContentText = rootView.findViewById(id);
      if (magazineSubscriptionContentText == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionName;
      TextView magazineSubscriptionName = rootView.findViewById(id);
      if (magazineSubscriptionName == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionRecommendImage;
      ImageView magazineSubscriptionRecommendImage = rootView.findViewById(id);
      if (magazineSubscriptionRecommendImage == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionTermsOfService;
      TextView magazineSubscriptionTermsOfService = rootView.findViewById(id);
      if (magazineSubscriptionTermsOfService == null) {
        break missingId;
      }

      id = R.id.magazineSubscriptionText;
      TextView magazineSubscriptionText = rootView.findViewById(id);
      if (magazineSubscriptionText == null) {
        break missingId;
      }

      // Every lookup above has succeeded by now. The root is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentMagazineSubscriptionBinding((ConstraintLayout) rootView,
          magazineSubscriptionButton,
          magazineSubscriptionButtonNoticeBalloon,
          magazineSubscriptionContentText,
          magazineSubscriptionName,
          magazineSubscriptionRecommendImage,
          magazineSubscriptionTermsOfService,
          magazineSubscriptionText);
    }
    // The id is the one set just before the failed lookup; for example, a missing terms view gives
    // a message ending in id/magazineSubscriptionTermsOfService.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
