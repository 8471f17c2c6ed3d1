/*
 * Implements the block header binding as a set of dirty-flag bits. The setters store a variable,
 * set its bit and request a rebind. executeBindings later takes and clears the bits, and updates
 * only the views tied to the bits that were set. Bit 0x1 (param) drives the texts, visibility,
 * icon and link listener. Bit 0x2 (isShadowInvisible) drives the main layout elevation. Bit 0x4
 * forces both. mDirtyFlags is read and written under the instance lock.
 */
package com.calvotor.mage2.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kodansha.kmanga.R;

import app.core.common.model.BlockHeaderParam;
import app.core.common.util.LinkClickListener;
import app.core.common.util.ResolvableText;

import java.util.LinkedHashMap;

public class TopBlockHeaderBindingImpl extends TopBlockHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so there is nothing to map.
        sIncludes = null;
        // Maps the two views that have ids but no bound expressions to slots 7 and 8 of the
        // bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.borderBlue, 7);
        sViewsWithIds.put(R.id.rightSideContentsBarrier, 8);
    }

    public TopBlockHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the root. The private constructor then reads fixed
        // slots from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TopBlockHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 mainLayout, 1 headerIcon, 2 title1, 3 title2, 4 linkToDetail, 5 arrow, 6
        // featureText, 7 borderBlue, 8 barrier. Slot 0 is the root itself.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Barrier) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears the tags on the bound views once mapBindings has found them. borderBlue and the
        // barrier are found by id instead and are not touched.
        this.arrow.setTag(null);
        this.headerIcon.setTag(null);
        this.linkToDetail.setTag(null);
        this.mainLayout.setTag(null);
        this.topBlockHeaderTitle1.setTag(null);
        this.topBlockHeaderTitle2.setTag(null);
        this.topBlockHeaderfeatureText.setTag(null);
        // Records this binding on the root so the static bind methods can find it again.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in, because a full rebind already covers both
                // the 0x1 and 0x2 cases.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a setter or invalidateAll has run since the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled here, so callers can tell whether
        // this layout uses that variable.
        boolean variableSet = true;
        // variable ids: 2 = param, 1 = isShadowInvisible
        if (2 == variableId) {
            setParam((BlockHeaderParam) variable);
        }
        else if (1 == variableId) {
            setIsShadowInvisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable BlockHeaderParam Param) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row lead to a single pass.
        super.requestRebind();
    }
    @Override
    public void setIsShadowInvisible(@Nullable Boolean IsShadowInvisible) {
        this.mIsShadowInvisible = IsShadowInvisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields and the constructor passes a local
        // field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
            // during this pass raises a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlockHeaderParam param = mParam;
        Boolean isShadowInvisible = mIsShadowInvisible;
        int headerIconRes = 0;
        String linkText = null;
        String title1Text = null;
        String title2Text = null;
        String featureText = null;
        LinkClickListener linkClickListener = null;
        int linkVisibility = 0;
        int title1Visibility = 0;
        int title2Visibility = 0;
        int featureTextVisibility = 0;

        // Mask 0x5 is param or full rebind. For example, after only setParam the flags are 0x1,
        // and 0x1 & 0x5 is nonzero, so this block runs. 0x1 & 0x6 is zero, so the elevation block
        // below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            ResolvableText paramLinkText = null;
            LinkedHashMap<String, Object> paramLinkParams = null;
            String paramLinkName = null;
            ResolvableText paramTitle2 = null;
            ResolvableText paramTitle1 = null;
            ResolvableText paramFeatureText = null;
            String paramLinkTarget = null;
            // With a null param, every field stays null and the icon resource stays 0. All three
            // text views then become GONE, while the link stays VISIBLE.
            if (param != null) {
                paramLinkText = param.linkText;
                paramLinkParams = param.linkParams;
                headerIconRes = param.iconResId;
                paramLinkName = param.linkName;
                paramTitle2 = param.title2;
                paramTitle1 = param.title1;
                paramFeatureText = param.featureText;
                paramLinkTarget = param.linkTarget;
            }
            if (paramLinkText != null) {
                linkText = paramLinkText.resolve(getRoot().getContext());
            }
            boolean title2Missing = paramTitle2 == null;
            boolean title1Missing = paramTitle1 == null;
            boolean featureTextMissing = paramFeatureText == null;
            // A new listener is built on each pass, even when the link target is null.
            linkClickListener = new LinkClickListener(paramLinkTarget, paramLinkName, paramLinkParams);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= title2Missing ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= title1Missing ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= featureTextMissing ? 0x1000L : 0x800L;
            }
            if (paramTitle2 != null) {
                title2Text = paramTitle2.resolve(getRoot().getContext());
            }
            if (paramTitle1 != null) {
                title1Text = paramTitle1.resolve(getRoot().getContext());
            }
            if (paramFeatureText != null) {
                featureText = paramFeatureText.resolve(getRoot().getContext());
            }
            boolean linkTargetIsEmpty = false;
            // Only a non-null empty target hides the link. A null target leaves linkTargetIsEmpty
            // false, so the arrow and link remain VISIBLE.
            if (paramLinkTarget != null) {
                linkTargetIsEmpty = paramLinkTarget.isEmpty();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= linkTargetIsEmpty ? 0x40L : 0x20L;
            }
            // Each text view is GONE when its ResolvableText is null and VISIBLE otherwise, even
            // if it resolves to an empty string.
            featureTextVisibility = featureTextMissing ? View.GONE : View.VISIBLE;
            linkVisibility = linkTargetIsEmpty ? View.GONE : View.VISIBLE;
            title1Visibility = title1Missing ? View.GONE : View.VISIBLE;
            title2Visibility = title2Missing ? View.GONE : View.VISIBLE;
        }

        float elevation = 0f;
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, which selects the normal elevation.
            boolean shadowInvisible = ViewDataBinding.safeUnbox(isShadowInvisible);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= shadowInvisible ? 0x400L : 0x200L;
            }
            Resources resources = mainLayout.getResources();
            // Both dimensions are read from the main layout's resources, so they follow its
            // current configuration.
            elevation = shadowInvisible
                ? resources.getDimension(R.dimen.top_block_header_elevation_off)
                : resources.getDimension(R.dimen.top_block_header_elevation);
        }

        // The arrow and linkToDetail share linkVisibility, so they always show and hide together.
        if ((dirtyFlags & 0x5L) != 0) {
            this.arrow.setVisibility(linkVisibility);
            this.headerIcon.setImageResource(headerIconRes);
            this.linkToDetail.setOnClickListener(linkClickListener);
            TextViewBindingAdapter.setText(this.linkToDetail, linkText);
            this.linkToDetail.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(this.topBlockHeaderTitle1, title1Text);
            this.topBlockHeaderTitle1.setVisibility(title1Visibility);
            TextViewBindingAdapter.setText(this.topBlockHeaderTitle2, title2Text);
            this.topBlockHeaderTitle2.setVisibility(title2Visibility);
            TextViewBindingAdapter.setText(this.topBlockHeaderfeatureText, featureText);
            this.topBlockHeaderfeatureText.setVisibility(featureTextVisibility);
        }
        // Elevation is set only on build SDK 21 or higher, where View.setElevation exists. On
        // older versions this step does nothing.
        if ((dirtyFlags & 0x6L) != 0 && getBuildSdkInt() >= 21) {
            mainLayout.setElevation(elevation);
        }
    }
    // dirty flag: 0x1 param, 0x2 isShadowInvisible, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
