/*
 * One view binding class serves two different layouts: a ConstraintLayout comment item and a
 * NestedScrollView screen with switches. Each constructor fills the same fifteen view fields and
 * records which layout it used in layoutType. What a field actually holds therefore depends on
 * that value, and the fields typed Object or View carry different view types per layout. getRoot()
 * returns whichever root was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.databinding.ComponentIconCircleBinding;

public final class DynamicLayoutBinding implements ViewBinding {
    // 0 when built for the ConstraintLayout layout, 1 for the NestedScrollView layout
    public final int layoutType;
    /**
     * Holds a plain Button for layoutType 0 and a SwitchCompat for layoutType 1, which fits
     * because SwitchCompat is a Button subclass.
     */
    public final Button actionButton;
    /**
     * Typed Object so it can hold either a ConstraintTypedBinding (layoutType 0) or a SwitchCompat
     * (layoutType 1).
     */
    public final Object contentView;
    public final TextView detailText;
    public final View divider;
    public final TextView footerText;
    public final View headerView;
    public final View iconView;
    public final TextView labelText;
    /**
     * Typed ViewGroup so that both roots fit: a ConstraintLayout or a NestedScrollView.
     */
    public final ViewGroup rootView;
    public final View secondaryDivider;
    /**
     * Holds a ConstraintTypedBinding for layoutType 0 and a TextView for layoutType 1.
     */
    public final Object secondaryContent;
    public final TextView subtitleText;
    /**
     * Holds a ComponentIconCircleBinding for layoutType 0 and a plain View for layoutType 1.
     */
    public final Object switchView;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * With layoutType 0 (a comment list item), contentView and secondaryContent hold the two
     * balloon bindings and switchView the profile icon's binding. divider is an ImageView and
     * secondaryDivider a Button.
     */
    public DynamicLayoutBinding(ConstraintLayout constraintLayout, ConstraintTypedBinding accountViewModel, View view, TextView textView, ComponentIconCircleBinding ticketStatusDao_Impl, TextView textView2, Button button, TextView textView3, ImageView imageView, Button button2, ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, ConstraintTypedBinding accountViewModel2) {
        this.layoutType = 0;
        this.rootView = constraintLayout;
        this.contentView = accountViewModel;
        this.headerView = view;
        this.titleText = textView;
        this.switchView = ticketStatusDao_Impl;
        this.subtitleText = textView2;
        this.actionButton = button;
        this.valueText = textView3;
        this.divider = imageView;
        this.secondaryDivider = button2;
        this.iconView = imageView2;
        this.labelText = textView4;
        this.detailText = textView5;
        this.footerText = textView6;
        this.secondaryContent = accountViewModel2;
    }

    /**
     * With layoutType 1, contentView and actionButton get the two SwitchCompats, and iconView and
     * secondaryContent get the last two TextViews. headerView, switchView, secondaryDivider and
     * divider get plain Views.
     */
    public DynamicLayoutBinding(NestedScrollView nestedScrollView, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, SwitchCompat switchCompat, View view2, SwitchCompat switchCompat2, TextView textView6, View view3, View view4, TextView textView7, TextView textView8) {
        this.layoutType = 1;
        this.rootView = nestedScrollView;
        this.headerView = view;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.labelText = textView4;
        this.detailText = textView5;
        this.contentView = switchCompat;
        this.switchView = view2;
        this.actionButton = switchCompat2;
        this.footerText = textView6;
        this.secondaryDivider = view3;
        this.divider = view4;
        this.iconView = textView7;
        this.secondaryContent = textView8;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
