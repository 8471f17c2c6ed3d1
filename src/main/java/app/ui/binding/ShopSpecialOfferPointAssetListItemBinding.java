package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout;

/**
 * Holds the views of a special-offer point asset row. getRoot returns the row's custom layout.
 */
public final class ShopSpecialOfferPointAssetListItemBinding implements ViewBinding {
    public final ShopSpecialOfferPointAssetListItemLayout rootView;
    public final TextView displayText1View;
    public final TextView displayText2View;
    public final ImageView pointIcon;
    public final TextView purchaseButton;
    public final TextView pointValue;
    public final ImageView purchaseLimitLabel;
    public final TextView purchaseLimitText;

    /**
     * The root layout comes first, then the child views in the order of the fields.
     */
    public ShopSpecialOfferPointAssetListItemBinding(ShopSpecialOfferPointAssetListItemLayout rootView, TextView displayText1View, TextView displayText2View, ImageView pointIcon, TextView purchaseButton, TextView pointValue, ImageView purchaseLimitLabel, TextView purchaseLimitText) {
        this.rootView = rootView;
        this.displayText1View = displayText1View;
        this.displayText2View = displayText2View;
        this.pointIcon = pointIcon;
        this.purchaseButton = purchaseButton;
        this.pointValue = pointValue;
        this.purchaseLimitLabel = purchaseLimitLabel;
        this.purchaseLimitText = purchaseLimitText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
