/*
 * Holds the page controller's views in public final fields so code can reach each one directly
 * instead of searching the hierarchy. The constructor only stores the references it is given and
 * checks none of them. getRoot returns the ConstraintLayout as its own type, so callers can use it
 * without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.viewer.common.views.CenterIndicatorView;

/**
 * The views of the viewer's page controller (layout viewer_page_controller), in the order that
 * PageController looks them up.
 */
public final class ViewerPageControllerBinding implements ViewBinding {
    /**
     * This is the root of the controller hierarchy and the value getRoot returns, so it is the
     * view to attach or remove as a whole.
     */
    public final ConstraintLayout rootView;
    public final View bottomBar;
    public final CenterIndicatorView centerIndicator;
    public final View closeButton;
    /**
     * The comment button is only typed as View, so it takes the tap while its count, text and tip
     * are set through their own fields.
     */
    public final View episodeCommentButton;
    public final TextView episodeCommentCount;
    public final TextView episodeCommentText;
    public final ImageView episodeCommentTip;
    public final RecyclerView episodeList;
    public final TextView magazineTitle;
    public final View modeButton;
    public final ImageView modeButtonIcon;
    public final TextView modeButtonText;
    public final ImageView nextButton;
    /**
     * pageSeekBar is a real SeekBar, so code reading it gets its progress and listener API without
     * a cast.
     */
    public final SeekBar pageSeekBar;
    public final ImageView prevButton;
    public final View shareButton;
    public final ImageView shareButtonIcon;
    public final TextView subTitle;
    public final View tableOfContentsButton;
    public final ImageView tableOfContentsIcon;
    public final TextView tableOfContentsText;
    public final TextView title;

    /**
     * There are 23 parameters, stored in the order they are given. Many share a type (View,
     * TextView, ImageView), so two swapped arguments of the same type compile and silently wire
     * the wrong view; the call must match this order exactly.
     */
    public ViewerPageControllerBinding(
            ConstraintLayout rootView,
            View bottomBar,
            CenterIndicatorView centerIndicator,
            View closeButton,
            View episodeCommentButton,
            TextView episodeCommentCount,
            TextView episodeCommentText,
            ImageView episodeCommentTip,
            RecyclerView episodeList,
            TextView magazineTitle,
            View modeButton,
            ImageView modeButtonIcon,
            TextView modeButtonText,
            ImageView nextButton,
            SeekBar pageSeekBar,
            ImageView prevButton,
            View shareButton,
            ImageView shareButtonIcon,
            TextView subTitle,
            View tableOfContentsButton,
            ImageView tableOfContentsIcon,
            TextView tableOfContentsText,
            TextView title) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.centerIndicator = centerIndicator;
        this.closeButton = closeButton;
        this.episodeCommentButton = episodeCommentButton;
        this.episodeCommentCount = episodeCommentCount;
        this.episodeCommentText = episodeCommentText;
        this.episodeCommentTip = episodeCommentTip;
        this.episodeList = episodeList;
        this.magazineTitle = magazineTitle;
        this.modeButton = modeButton;
        this.modeButtonIcon = modeButtonIcon;
        this.modeButtonText = modeButtonText;
        this.nextButton = nextButton;
        this.pageSeekBar = pageSeekBar;
        this.prevButton = prevButton;
        this.shareButton = shareButton;
        this.shareButtonIcon = shareButtonIcon;
        this.subTitle = subTitle;
        this.tableOfContentsButton = tableOfContentsButton;
        this.tableOfContentsIcon = tableOfContentsIcon;
        this.tableOfContentsText = tableOfContentsText;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        // This narrows ViewBinding's View return to ConstraintLayout.
        return rootView;
    }
}
