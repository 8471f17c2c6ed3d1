/*
 * Binds a badge layout whose root is an EpisodeBadgeView holding two ImageViews, an outlined text
 * view and a plain TextView. bind looks up the four children by resource ID in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that names it. When all four are
 * found, it builds the binding around the root itself, and getRoot hands that root back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView;
import com.calvotor.mage2.ui.common.views.OutLineTextView;

public final class EpisodeBadgeBinding implements ViewBinding {
  public final EpisodeBadgeView badgeRoot;

  public final ImageView iconBackground;

  public final ImageView iconImage;

  public final OutLineTextView iconText;

  public final TextView rentalLeftTimeText;

  public EpisodeBadgeBinding(EpisodeBadgeView badgeRoot, ImageView iconBackground,
      ImageView iconImage, OutLineTextView iconText, TextView rentalLeftTimeText) {
    this.badgeRoot = badgeRoot;
    this.iconBackground = iconBackground;
    this.iconImage = iconImage;
    this.iconText = iconText;
    this.rentalLeftTimeText = rentalLeftTimeText;
  }

  @Override
  public View getRoot() {
    return badgeRoot;
  }

  /**
   * rootView must itself be an EpisodeBadgeView; otherwise the cast in the return throws
   * ClassCastException, after all four lookups have passed.
   */
  public static EpisodeBadgeBinding bind(View rootView) {
    // Set before each lookup so that the throw after the labelled block names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.eventIconBackground;
      ImageView iconBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.eventIconBackground);
      if (iconBackground == null) {
        // Breaking out skips the later lookups; for example, a missing eventIconImage leaves id at
        // R.id.eventIconImage for the message.
        break missingId;
      }

      id = R.id.eventIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.eventIconImage);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.eventIconText;
      OutLineTextView iconText = (OutLineTextView) ViewBindings.findChildViewById(rootView, R.id.eventIconText);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.rentalLeftTimeText;
      TextView rentalLeftTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.rentalLeftTimeText);
      if (rentalLeftTimeText == null) {
        break missingId;
      }

      return new EpisodeBadgeBinding((EpisodeBadgeView) rootView, iconBackground, iconImage,
          iconText, rentalLeftTimeText);
    }
    // getResourceName gives the full package:type/entry name of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
