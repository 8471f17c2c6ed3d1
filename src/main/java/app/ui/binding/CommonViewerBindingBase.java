/*
 * Base for the viewer header binding. It holds the header's seven views and the NavigationRequest
 * view model, and leaves setViewModel() and rebinding to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NavigationRequest;

public abstract class CommonViewerBindingBase extends ViewDataBinding {
    public final TextView actionButton;
    public final ImageView blueBorder;
    public final ConstraintLayout contentLayout;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    /**
     * Written by setViewModel() and read by executeBindings(); null is allowed and blanks the
     * texts.
     */
    public NavigationRequest viewModel;

    public abstract void setViewModel(NavigationRequest navigationRequest);

    /**
     * Passes zero local-field slots to ViewDataBinding because nothing is observed. The two
     * ImageViews come first, the border and then the thumbnail.
     */
    public CommonViewerBindingBase(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, TextView textView4) {
        super(dataBindingComponent, view, 0);
        this.blueBorder = imageView;
        this.thumbnailImage = imageView2;
        this.actionButton = textView;
        this.contentLayout = constraintLayout;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.valueText = textView4;
    }
}
