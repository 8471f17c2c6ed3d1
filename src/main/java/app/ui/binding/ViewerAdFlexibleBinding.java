/*
 * Holds already-found views of one flexible image ad page as final fields and hands the item
 * layout back through getRoot. Nothing here inflates a layout or looks up a view; the caller
 * builds the binding with every view in hand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

/**
 * The image ad page with up to ten link areas (viewer_page_ad_flexible_link).
 */
public final class ViewerAdFlexibleBinding implements ViewBinding {
    public final CommonViewerItemLayout rootView;
    public final View heightAdjuster;
    public final View link1;
    /**
     * The link fields sort as text (1, 10, 2 … 9), not by number, so link10 sits between link1 and
     * link2.
     */
    public final View link10;
    public final View link2;
    public final View link3;
    public final View link4;
    public final View link5;
    public final View link6;
    public final View link7;
    public final View link8;
    public final View link9;
    public final ImageView flexibleImage;

    /**
     * The parameters follow that same text order, so the fourth argument must be link10. Passing
     * the links in numeric order would still compile and would shift every link after link1.
     */
    public ViewerAdFlexibleBinding(CommonViewerItemLayout rootView, View heightAdjuster, View link1, View link10,
            View link2, View link3, View link4, View link5, View link6, View link7, View link8, View link9,
            ImageView flexibleImage) {
        this.rootView = rootView;
        this.heightAdjuster = heightAdjuster;
        this.link1 = link1;
        this.link10 = link10;
        this.link2 = link2;
        this.link3 = link3;
        this.link4 = link4;
        this.link5 = link5;
        this.link6 = link6;
        this.link7 = link7;
        this.link8 = link8;
        this.link9 = link9;
        this.flexibleImage = flexibleImage;
    }

    @Override
    public View getRoot() {
        // The declared return type is View, so code that needs the CommonViewerItemLayout type
        // reads the rootView field instead.
        return this.rootView;
    }
}
