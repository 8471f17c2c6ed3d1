/*
 * Carries the left and right page views of one horizontal viewer page as public final fields, each
 * set once by the public constructor. Nothing is looked up here, so whoever builds the binding
 * must pass views that all come from the same inflated page.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding;

/**
 * The two page sides of a horizontal viewer page (layout viewer_horizontal_image): each an image,
 * its load-failed view and its progress layout.
 */
public final class HorizontalViewerPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView leftPage;
    /**
     * The failed views are the included layouts' own bindings, not plain views, so their children
     * are reached through them.
     */
    public final ViewerLoadingImageFailedBinding leftPageFailed;
    public final FrameLayout leftPageProgressLayout;
    public final ImageView rightPage;
    public final ViewerLoadingImageFailedBinding rightPageFailed;
    public final FrameLayout rightPageProgressLayout;

    public HorizontalViewerPageBinding(ConstraintLayout rootView, ImageView leftPage,
            ViewerLoadingImageFailedBinding leftPageFailed, FrameLayout leftPageProgressLayout,
            ImageView rightPage, ViewerLoadingImageFailedBinding rightPageFailed,
            FrameLayout rightPageProgressLayout) {
        this.rootView = rootView;
        this.leftPage = leftPage;
        this.leftPageFailed = leftPageFailed;
        this.leftPageProgressLayout = leftPageProgressLayout;
        this.rightPage = rightPage;
        this.rightPageFailed = rightPageFailed;
        this.rightPageProgressLayout = rightPageProgressLayout;
    }

    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout as the public rootView field, widened to View.
        return rootView;
    }
}
