/*
 * Holds typed references to the ten child views of the title list item components layout, whose
 * views are inflated into a caller-supplied parent that then serves as the binding's root. inflate
 * adds the layout to the parent and hands that same parent to bind. bind looks up each child by ID
 * in a fixed order. It either builds the binding with all ten references or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

import java.util.Objects;

public final class TopViewTitleListItemComponentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accentText;

  @NonNull
  public final TextView additionalText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteNum;

  @NonNull
  public final TextView freeEpisodesText;

  @NonNull
  public final View imagePosition;

  @NonNull
  public final View layoutAdjusterAgainstVariedFontSize;

  @NonNull
  public final ImageView supportIcon;

  @NonNull
  public final TextView supportNum;

  @NonNull
  public final TextView titleNameText;

  private TopViewTitleListItemComponentsBinding(@NonNull View rootView,
      @NonNull TextView accentText, @NonNull TextView additionalText,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteNum,
      @NonNull TextView freeEpisodesText, @NonNull View imagePosition,
      @NonNull View layoutAdjusterAgainstVariedFontSize, @NonNull ImageView supportIcon,
      @NonNull TextView supportNum, @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.accentText = accentText;
    this.additionalText = additionalText;
    this.favoriteIcon = favoriteIcon;
    this.favoriteNum = favoriteNum;
    this.freeEpisodesText = freeEpisodesText;
    this.imagePosition = imagePosition;
    this.layoutAdjusterAgainstVariedFontSize = layoutAdjusterAgainstVariedFontSize;
    this.supportIcon = supportIcon;
    this.supportNum = supportNum;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind. When the binding comes from inflate, that is the caller's
    // parent, not a view created by this layout.
    return rootView;
  }

  @NonNull
  public static TopViewTitleListItemComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of later inside the inflater or
    // the lookups.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent and
    // returns parent, so the result is not needed and the lookups below run against parent.
    inflater.inflate(R.layout.top_view_title_list_item_components, parent);
    return TopViewTitleListItemComponentsBinding.bind(parent);
  }

  @NonNull
  public static TopViewTitleListItemComponentsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Each step sets id before searching, so on a break id names exactly the missing view. For
    // example, if accentText and additionalText are found but favoriteIcon is not, id equals
    // R.id.favoriteIcon when control leaves the block.
    missingId: {
      id = R.id.accentText;
      TextView accentText = rootView.findViewById(id);
      if (accentText == null) {
        break missingId;
      }

      id = R.id.additionalText;
      TextView additionalText = rootView.findViewById(id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteNum;
      TextView favoriteNum = rootView.findViewById(id);
      if (favoriteNum == null) {
        break missingId;
      }

      id = R.id.freeEpisodesText;
      TextView freeEpisodesText = rootView.findViewById(id);
      if (freeEpisodesText == null) {
        break missingId;
      }

      id = R.id.imagePosition;
      View imagePosition = rootView.findViewById(id);
      if (imagePosition == null) {
        break missingId;
      }

      id = R.id.layoutAdjusterAgainstVariedFontSize;
      View layoutAdjusterAgainstVariedFontSize = rootView.findViewById(id);
      if (layoutAdjusterAgainstVariedFontSize == null) {
        break missingId;
      }

      id = R.id.supportIcon;
      ImageView supportIcon = rootView.findViewById(id);
      if (supportIcon == null) {
        break missingId;
      }

      id = R.id.supportNum;
      TextView supportNum = rootView.findViewById(id);
      if (supportNum == null) {
        break missingId;
      }

      id = R.id.titleNameText;
      TextView titleNameText = rootView.findViewById(id);
      if (titleNameText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the constructor just stores the references.
      return new TopViewTitleListItemComponentsBinding(rootView, accentText, additionalText,
          favoriteIcon, favoriteNum, freeEpisodesText, imagePosition,
          layoutAdjusterAgainstVariedFontSize, supportIcon, supportNum, titleNameText);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
