/*
 * Holds references to the views of one title row, so an adapter can reach each view without
 * looking it up again. The constructor only stores the views and kind it is given, and getRoot
 * hands back the ConstraintLayout passed in as rootView.
 */
package app.util2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.common.views.RoundImageView;

/**
 * The views of R.layout.title_list_item_search_all_components: one title row of the all-titles
 * list. kind is the binding's kind as the adapter passes it.
 */
public final class TitleListItemSearchAllComponentsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView accentText;
    public final TextView additionalText;
    public final ImageView favoriteIcon;
    public final TextView favoriteNum;
    public final TextView freeEpisodesText;
    public final View listSeparator;
    public final RoundImageView originalBadge;
    public final ImageView supportIcon;
    public final TextView supportNum;
    public final RoundImageView thumbnailImage;
    public final TextView titleNameText;
    /**
     * Stored exactly as passed; nothing in this class reads or changes it.
     */
    public final int kind;

    /**
     * No argument is checked, so a null view passed here stays null in its field and fails only
     * when that field is used.
     */
    public TitleListItemSearchAllComponentsBinding(ConstraintLayout rootView, TextView accentText,
            TextView additionalText, ImageView favoriteIcon, TextView favoriteNum,
            TextView freeEpisodesText, View listSeparator, RoundImageView originalBadge,
            ImageView supportIcon, TextView supportNum, RoundImageView thumbnailImage,
            TextView titleNameText, int kind) {
        this.rootView = rootView;
        this.accentText = accentText;
        this.additionalText = additionalText;
        this.favoriteIcon = favoriteIcon;
        this.favoriteNum = favoriteNum;
        this.freeEpisodesText = freeEpisodesText;
        this.listSeparator = listSeparator;
        this.originalBadge = originalBadge;
        this.supportIcon = supportIcon;
        this.supportNum = supportNum;
        this.thumbnailImage = thumbnailImage;
        this.titleNameText = titleNameText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        // This is the same layout object the constructor received, not a copy, so changes made
        // through it show in the row.
        return this.rootView;
    }
}
