/*
 * View binding for a viewer list item: the CommonViewerItemLayout root with its divider, action
 * button and icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class CommonViewerItemBinding implements ViewBinding {
    public final Button actionButton;
    public final View divider;
    public final ImageView icon;
    public final CommonViewerItemLayout rootView;

    /**
     * Stores the views exactly as passed; the argument order is divider, then button, then icon,
     * which differs from the field order.
     */
    public CommonViewerItemBinding(CommonViewerItemLayout commonViewerItemLayout, View view, Button button, ImageView imageView) {
        this.rootView = commonViewerItemLayout;
        this.divider = view;
        this.actionButton = button;
        this.icon = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
