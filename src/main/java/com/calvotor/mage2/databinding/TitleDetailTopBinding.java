/*
 * Wraps an inflated title_detail_top layout, whose root must be a TitleDetailTopContentsLayout, in
 * an object that exposes each of its required views as a final field. Callers either go through
 * one of the inflate methods, which both end in bind, or call bind on a view they already have.
 * bind looks up every id in a fixed order, turns the two included layouts into their own bindings,
 * and builds the instance only when every lookup succeeds. The first id that finds nothing ends
 * the lookups and is reported in a NullPointerException, and a built instance holds no other state
 * than the views it found.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailTopContentsLayout;

/**
 * Holds one reference per required view of the layout, so code can reach them without its own
 * findViewById calls; every field is set once in the private constructor and never changes.
 */
public final class TitleDetailTopBinding implements ViewBinding {
    /**
     * The view bind was called on, cast to the layout's root type; getRoot returns it unchanged.
     */
    @NonNull
    private final TitleDetailTopContentsLayout rootView;

    @NonNull
    public final LottieAnimationView animationFavoriteIcon;

    @NonNull
    public final ConstraintLayout animationIconContainer;

    @NonNull
    public final LottieAnimationView animationSupportIcon;

    @NonNull
    public final ConstraintLayout countAndUpdateContainer;

    /**
     * A nested binding for the included layout rather than a View, so that layout's own views are
     * reached through this field.
     */
    @NonNull
    public final TitleDetailPartsEpisodeIntroductionBinding episodeIntroduction;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * this field shows or hides those views together.
     */
    @NonNull
    public final Group favoriteCountArea;

    @NonNull
    public final ImageView favoriteCountIcon;

    @NonNull
    public final TextView favoriteCountText;

    @NonNull
    public final TextView freeEpisodeUpdateCycleValue;

    @NonNull
    public final TextView newEpisodeUpdateCycleValue;

    @NonNull
    public final LinearLayoutCompat nextEpisodeButton;

    @NonNull
    public final TextView nextEpisodeButtonDetailLabel;

    @NonNull
    public final TextView nextEpisodeButtonLabel;

    @NonNull
    public final ImageView noticeAreaArrow;

    /**
     * Also a nested binding, built from the separator view found under this layout.
     */
    @NonNull
    public final ListSeparatorBinding noticeAreaBottomSeparator;

    /**
     * Held as a plain View, so only View members such as visibility and layout parameters are
     * available without a cast.
     */
    @NonNull
    public final View noticeBottomMargin;

    @NonNull
    public final Group noticeFirstArea;

    @NonNull
    public final TextView noticeFirstBadge;

    @NonNull
    public final TextView noticeFirstText;

    @NonNull
    public final ConstraintLayout noticeLayoutContainer;

    @NonNull
    public final Group noticeSecondArea;

    @NonNull
    public final TextView noticeSecondBadge;

    @NonNull
    public final TextView noticeSecondText;

    @NonNull
    public final ImageCenteredTextView pointPresentEpisodeShowButton;

    @NonNull
    public final Group supportCountArea;

    @NonNull
    public final ImageView supportCountIcon;

    @NonNull
    public final TextView supportCountText;

    @NonNull
    public final ImageView titleDetailHeaderImage;

    @NonNull
    public final Barrier titleDetailTopBarrier;

    private TitleDetailTopBinding(@NonNull TitleDetailTopContentsLayout rootView,
            @NonNull LottieAnimationView animationFavoriteIcon,
            @NonNull ConstraintLayout animationIconContainer,
            @NonNull LottieAnimationView animationSupportIcon,
            @NonNull ConstraintLayout countAndUpdateContainer,
            @NonNull TitleDetailPartsEpisodeIntroductionBinding episodeIntroduction,
            @NonNull Group favoriteCountArea, @NonNull ImageView favoriteCountIcon,
            @NonNull TextView favoriteCountText, @NonNull TextView freeEpisodeUpdateCycleValue,
            @NonNull TextView newEpisodeUpdateCycleValue,
            @NonNull LinearLayoutCompat nextEpisodeButton,
            @NonNull TextView nextEpisodeButtonDetailLabel,
            @NonNull TextView nextEpisodeButtonLabel, @NonNull ImageView noticeAreaArrow,
            @NonNull ListSeparatorBinding noticeAreaBottomSeparator,
            @NonNull View noticeBottomMargin, @NonNull Group noticeFirstArea,
            @NonNull TextView noticeFirstBadge, @NonNull TextView noticeFirstText,
            @NonNull ConstraintLayout noticeLayoutContainer, @NonNull Group noticeSecondArea,
            @NonNull TextView noticeSecondBadge, @NonNull TextView noticeSecondText,
            @NonNull ImageCenteredTextView pointPresentEpisodeShowButton,
            @NonNull Group supportCountArea, @NonNull ImageView supportCountIcon,
            @NonNull TextView supportCountText, @NonNull ImageView titleDetailHeaderImage,
            @NonNull Barrier titleDetailTopBarrier) {
        // Plain assignments in declaration order; no view is touched or configured here.
        this.rootView = rootView;
        this.animationFavoriteIcon = animationFavoriteIcon;
        this.animationIconContainer = animationIconContainer;
        this.animationSupportIcon = animationSupportIcon;
        this.countAndUpdateContainer = countAndUpdateContainer;
        this.episodeIntroduction = episodeIntroduction;
        this.favoriteCountArea = favoriteCountArea;
        this.favoriteCountIcon = favoriteCountIcon;
        this.favoriteCountText = favoriteCountText;
        this.freeEpisodeUpdateCycleValue = freeEpisodeUpdateCycleValue;
        this.newEpisodeUpdateCycleValue = newEpisodeUpdateCycleValue;
        this.nextEpisodeButton = nextEpisodeButton;
        this.nextEpisodeButtonDetailLabel = nextEpisodeButtonDetailLabel;
        this.nextEpisodeButtonLabel = nextEpisodeButtonLabel;
        this.noticeAreaArrow = noticeAreaArrow;
        this.noticeAreaBottomSeparator = noticeAreaBottomSeparator;
        this.noticeBottomMargin = noticeBottomMargin;
        this.noticeFirstArea = noticeFirstArea;
        this.noticeFirstBadge = noticeFirstBadge;
        this.noticeFirstText = noticeFirstText;
        this.noticeLayoutContainer = noticeLayoutContainer;
        this.noticeSecondArea = noticeSecondArea;
        this.noticeSecondBadge = noticeSecondBadge;
        this.noticeSecondText = noticeSecondText;
        this.pointPresentEpisodeShowButton = pointPresentEpisodeShowButton;
        this.supportCountArea = supportCountArea;
        this.supportCountIcon = supportCountIcon;
        this.supportCountText = supportCountText;
        this.titleDetailHeaderImage = titleDetailHeaderImage;
        this.titleDetailTopBarrier = titleDetailTopBarrier;
    }

    /**
     * Returns the same root that bind received, typed as TitleDetailTopContentsLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public TitleDetailTopContentsLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout parameters declared on the root in the layout file are
     * not applied and the root is not attached anywhere.
     */
    @NonNull
    public static TitleDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing attachToParent as false keeps the null parent from ever reaching addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply layout parameters for the root while attachToRoot stays
        // false, so inflate returns the layout's own root rather than parent and bind receives the
        // right view.
        View root = inflater.inflate(R.layout.title_detail_top, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view carrying the layout's ids, not only one produced by inflate, as long as it
     * is a TitleDetailTopContentsLayout.
     */
    @NonNull
    public static TitleDetailTopBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Each lookup breaks out of this labelled block on null, skipping the remaining lookups
        // and the constructor; the block itself ends in a return, so only a break reaches the code
        // after it.
        missingId: {
            id = R.id.animationFavoriteIcon;
            // findViewById searches rootView and its descendants; a view with this id but of
            // another type fails with a ClassCastException instead of the missing-view exception.
            LottieAnimationView animationFavoriteIcon = rootView.findViewById(id);
            if (animationFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.animationIconContainer;
            ConstraintLayout animationIconContainer = rootView.findViewById(id);
            if (animationIconContainer == null) {
                break missingId;
            }

            id = R.id.animationSupportIcon;
            LottieAnimationView animationSupportIcon = rootView.findViewById(id);
            if (animationSupportIcon == null) {
                break missingId;
            }

            id = R.id.countAndUpdateContainer;
            ConstraintLayout countAndUpdateContainer = rootView.findViewById(id);
            if (countAndUpdateContainer == null) {
                break missingId;
            }

            id = R.id.episodeIntroduction;
            // Looked up as a plain View because the included layout is wrapped just below by its
            // own binding.
            View episodeIntroduction = rootView.findViewById(id);
            if (episodeIntroduction == null) {
                break missingId;
            }
            // Runs before the later ids are checked, so any failure inside the included layout's
            // binding surfaces ahead of a missing view further down this list.
            TitleDetailPartsEpisodeIntroductionBinding binding_episodeIntroduction = TitleDetailPartsEpisodeIntroductionBinding.bind(episodeIntroduction);

            id = R.id.favoriteCountArea;
            Group favoriteCountArea = rootView.findViewById(id);
            if (favoriteCountArea == null) {
                break missingId;
            }

            id = R.id.favoriteCountIcon;
            ImageView favoriteCountIcon = rootView.findViewById(id);
            if (favoriteCountIcon == null) {
                break missingId;
            }

            id = R.id.favoriteCountText;
            TextView favoriteCountText = rootView.findViewById(id);
            if (favoriteCountText == null) {
                break missingId;
            }

            id = R.id.freeEpisodeUpdateCycleValue;
            TextView freeEpisodeUpdateCycleValue = rootView.findViewById(id);
            if (freeEpisodeUpdateCycleValue == null) {
                break missingId;
            }

            id = R.id.newEpisodeUpdateCycleValue;
            TextView newEpisodeUpdateCycleValue = rootView.findViewById(id);
            if (newEpisodeUpdateCycleValue == null) {
                break missingId;
            }

            id = R.id.nextEpisodeButton;
            LinearLayoutCompat nextEpisodeButton = rootView.findViewById(id);
            if (nextEpisodeButton == null) {
                break missingId;
            }

            id = R.id.nextEpisodeButtonDetailLabel;
            TextView nextEpisodeButtonDetailLabel = rootView.findViewById(id);
            if (nextEpisodeButtonDetailLabel == null) {
                break missingId;
            }

            id = R.id.nextEpisodeButtonLabel;
            TextView nextEpisodeButtonLabel = rootView.findViewById(id);
            if (nextEpisodeButtonLabel == null) {
                break missingId;
            }

            id = R.id.noticeAreaArrow;
            ImageView noticeAreaArrow = rootView.findViewById(id);
            if (noticeAreaArrow == null) {
                break missingId;
            }

            id = R.id.noticeAreaBottomSeparator;
            View noticeAreaBottomSeparator = rootView.findViewById(id);
            if (noticeAreaBottomSeparator == null) {
                break missingId;
            }
            // Same pattern as episodeIntroduction: the found view is handed to
            // ListSeparatorBinding.bind and only the resulting binding is kept.
            ListSeparatorBinding binding_noticeAreaBottomSeparator = ListSeparatorBinding.bind(noticeAreaBottomSeparator);

            id = R.id.noticeBottomMargin;
            View noticeBottomMargin = rootView.findViewById(id);
            if (noticeBottomMargin == null) {
                break missingId;
            }

            id = R.id.noticeFirstArea;
            Group noticeFirstArea = rootView.findViewById(id);
            if (noticeFirstArea == null) {
                break missingId;
            }

            id = R.id.noticeFirstBadge;
            TextView noticeFirstBadge = rootView.findViewById(id);
            if (noticeFirstBadge == null) {
                break missingId;
            }

            id = R.id.noticeFirstText;
            TextView noticeFirstText = rootView.findViewById(id);
            if (noticeFirstText == null) {
                break missingId;
            }

            id = R.id.noticeLayoutContainer;
            ConstraintLayout noticeLayoutContainer = rootView.findViewById(id);
            if (noticeLayoutContainer == null) {
                break missingId;
            }

            id = R.id.noticeSecondArea;
            Group noticeSecondArea = rootView.findViewById(id);
            if (noticeSecondArea == null) {
                break missingId;
            }

            id = R.id.noticeSecondBadge;
            TextView noticeSecondBadge = rootView.findViewById(id);
            if (noticeSecondBadge == null) {
                break missingId;
            }

            id = R.id.noticeSecondText;
            TextView noticeSecondText = rootView.findViewById(id);
            if (noticeSecondText == null) {
                break missingId;
            }

            id = R.id.pointPresentEpisodeShowButton;
            ImageCenteredTextView pointPresentEpisodeShowButton = rootView.findViewById(id);
            if (pointPresentEpisodeShowButton == null) {
                break missingId;
            }

            id = R.id.supportCountArea;
            Group supportCountArea = rootView.findViewById(id);
            if (supportCountArea == null) {
                break missingId;
            }

            id = R.id.supportCountIcon;
            ImageView supportCountIcon = rootView.findViewById(id);
            if (supportCountIcon == null) {
                break missingId;
            }

            id = R.id.supportCountText;
            TextView supportCountText = rootView.findViewById(id);
            if (supportCountText == null) {
                break missingId;
            }

            id = R.id.titleDetailHeaderImage;
            ImageView titleDetailHeaderImage = rootView.findViewById(id);
            if (titleDetailHeaderImage == null) {
                break missingId;
            }

            id = R.id.titleDetailTopBarrier;
            // Last lookup; getting past it means all 29 ids were found.
            Barrier titleDetailTopBarrier = rootView.findViewById(id);
            if (titleDetailTopBarrier == null) {
                break missingId;
            }

            // The cast requires rootView to be a TitleDetailTopContentsLayout; any other root type
            // throws ClassCastException here even though every id was found.
            return new TitleDetailTopBinding((TitleDetailTopContentsLayout) rootView,
                    animationFavoriteIcon, animationIconContainer, animationSupportIcon,
                    countAndUpdateContainer, binding_episodeIntroduction, favoriteCountArea,
                    favoriteCountIcon, favoriteCountText, freeEpisodeUpdateCycleValue,
                    newEpisodeUpdateCycleValue, nextEpisodeButton, nextEpisodeButtonDetailLabel,
                    nextEpisodeButtonLabel, noticeAreaArrow, binding_noticeAreaBottomSeparator,
                    noticeBottomMargin, noticeFirstArea, noticeFirstBadge, noticeFirstText,
                    noticeLayoutContainer, noticeSecondArea, noticeSecondBadge, noticeSecondText,
                    pointPresentEpisodeShowButton, supportCountArea, supportCountIcon,
                    supportCountText, titleDetailHeaderImage, titleDetailTopBarrier);
        }
        // Only reached through a break; for example, if favoriteCountText is absent, id still
        // holds R.id.favoriteCountText and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a layout that lacks a required view fails while
        // binding rather than at the first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
