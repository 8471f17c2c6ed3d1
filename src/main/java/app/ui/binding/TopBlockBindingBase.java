/*
 * Shared base for the top block bindings. It holds the included header binding, the divider, two
 * banner images, the recycler view and the TopViewModel that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.top2.TopViewModel;

import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;

public abstract class TopBlockBindingBase extends ViewDataBinding {
    /**
     * Typed as CommonViewerBindingBase, so subclasses can push a NavigationRequest into it.
     */
    public final CommonViewerBindingBase headerBinding;
    public final View headerDivider;
    public final ImageView miniGameBanner;
    public final ImageView noahBanner;
    public final ContentFitRecyclerView recyclerView;
    public TopViewModel viewModel;

    public abstract void setViewModel(TopViewModel topViewModel);

    /**
     * Reserves two local-field slots in ViewDataBinding, and the bonusHeader observation uses slot
     * 0.
     */
    public TopBlockBindingBase(DataBindingComponent dataBindingComponent, View view, CommonViewerBindingBase commonViewerBindingBase, View view2, ImageView imageView, ImageView imageView2, ContentFitRecyclerView contentFitRecyclerView) {
        super(dataBindingComponent, view, 2);
        this.headerBinding = commonViewerBindingBase;
        this.headerDivider = view2;
        this.miniGameBanner = imageView;
        this.noahBanner = imageView2;
        this.recyclerView = contentFitRecyclerView;
    }
}
