/*
 * Turns a NavigationRequest into the header row's texts, visibilities, image and click handler.
 * setViewModel() stores the model and sets dirty bit 1, and invalidateAll() sets bit 2. Both
 * request a rebind, and executeBindings() takes and clears the flags under the lock, then rebuilds
 * every value from the model before writing it to the views. A null model yields null texts, image
 * resource 0 and hidden title, subtitle and value rows, while the border and action button stay
 * visible.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.SupportClickListener;
import app.imageload.ImageUtils;
import app.viewer3.ViewerBinding2;
import app.viewmodel.NavigationRequest;

import com.kodansha.kmanga.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds a NavigationRequest to the header row. Dirty bit 1 marks a new view model. Bit 2 marks a
 * full rebind requested through invalidateAll().
 */
public final class CommonViewerBinding extends CommonViewerBindingBase {
    /**
     * Accessed only under synchronized(this); a nonzero value makes hasPendingBindings() report
     * true.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and cleared in one locked step, so a setViewModel() that races with
        // this call sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every view below is filled from the same model instance.
        NavigationRequest navigationRequest = this.viewModel;
        // Only bits 1 and 2 drive updates. After invalidateAll(), flags are 2 and 2 & 3 = 2, so every view is
        // rewritten.
        long changed = 3 & flags;
        int requestCode;
        String extraTitle;
        String targetTitle;
        String sourceTitle;
        String fallbackTitle;
        int uriVisibility;
        int targetVisibility;
        int sourceVisibility;
        int fallbackVisibility;
        SupportClickListener supportClickListener;
        if (changed != 0) {
            ViewerBinding2 extraParams;
            LinkedHashMap extras;
            String queryString;
            ViewerBinding2 targetParams;
            ViewerBinding2 sourceParams;
            ViewerBinding2 fallbackParams;
            String uriString;
            // Each getter is called once per rebind; with no model, every input falls back to null
            // or 0.
            if (navigationRequest != null) {
                extraParams = navigationRequest.getExtraParams();
                extras = navigationRequest.getExtras();
                requestCode = navigationRequest.getRequestCode();
                queryString = navigationRequest.getQueryString();
                targetParams = navigationRequest.getTargetParams();
                sourceParams = navigationRequest.getSourceParams();
                fallbackParams = navigationRequest.getFallbackParams();
                uriString = navigationRequest.getUriString();
            } else {
                uriString = null;
                sourceParams = null;
                fallbackParams = null;
                extraParams = null;
                extras = null;
                requestCode = 0;
                queryString = null;
                targetParams = null;
            }
            // Each params object resolves its own title against the root view's Context; a missing
            // object gives a null title.
            if (extraParams != null) {
                extraTitle = extraParams.resolveTitle(getRoot().getContext());
            } else {
                extraTitle = null;
            }
            // These null checks pick GONE or VISIBLE for the subtitle, title and value rows
            // further down.
            boolean noTarget = targetParams == null;
            boolean noSource = sourceParams == null;
            boolean noFallback = fallbackParams == null;
            Map blockPositions = ImageUtils.INSTANCE.getBlockPositions();
            // A new listener wrapping the uri, query string and extras is built on every rebind
            // and replaces the previous one when it is set below.
            supportClickListener = new SupportClickListener(uriString, queryString, extras);
            if ((flags & 3) != 0) {
                if (noTarget) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            if ((flags & 3) != 0) {
                if (noSource) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
            if ((flags & 3) != 0) {
                if (noFallback) {
                    flags |= 512;
                } else {
                    flags |= 256;
                }
            }
            if (targetParams != null) {
                targetTitle = targetParams.resolveTitle(getRoot().getContext());
            } else {
                targetTitle = null;
            }
            if (sourceParams != null) {
                sourceTitle = sourceParams.resolveTitle(getRoot().getContext());
            } else {
                sourceTitle = null;
            }
            if (fallbackParams != null) {
                fallbackTitle = fallbackParams.resolveTitle(getRoot().getContext());
            } else {
                fallbackTitle = null;
            }
            boolean isEmpty;
            // A null uri does not count as empty, so the border and action button stay visible;
            // only a zero-length uri hides them.
            if (uriString != null) {
                isEmpty = uriString.isEmpty();
            } else {
                isEmpty = false;
            }
            if ((flags & 3) != 0) {
                if (isEmpty) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            // A missing params object removes its row from the layout.
            if (noTarget) {
                targetVisibility = View.GONE;
            } else {
                targetVisibility = View.VISIBLE;
            }
            if (noSource) {
                sourceVisibility = View.GONE;
            } else {
                sourceVisibility = View.VISIBLE;
            }
            if (noFallback) {
                fallbackVisibility = View.GONE;
            } else {
                fallbackVisibility = View.VISIBLE;
            }
            if (isEmpty) {
                uriVisibility = View.GONE;
            } else {
                uriVisibility = View.VISIBLE;
            }
        } else {
            // These defaults are never written to views, because the update block below checks the
            // same condition.
            fallbackTitle = null;
            extraTitle = null;
            fallbackVisibility = 0;
            targetTitle = null;
            sourceTitle = null;
            supportClickListener = null;
            uriVisibility = 0;
            targetVisibility = 0;
            sourceVisibility = 0;
            requestCode = 0;
        }
        // Writes start only after every value is computed. blueBorder and actionButton share
        // uriVisibility; titleText shows the source title, subtitleText the target title and
        // valueText the fallback title.
        if (changed != 0) {
            this.blueBorder.setVisibility(uriVisibility);
            // requestCode is used directly as an image resource id; a null model passes 0.
            this.thumbnailImage.setImageResource(requestCode);
            this.actionButton.setOnClickListener(supportClickListener);
            TextViewBindingAdapter.setText(this.actionButton, extraTitle);
            this.actionButton.setVisibility(uriVisibility);
            TextViewBindingAdapter.setText(this.titleText, sourceTitle);
            this.titleText.setVisibility(sourceVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, targetTitle);
            this.subtitleText.setVisibility(targetVisibility);
            TextViewBindingAdapter.setText(this.valueText, fallbackTitle);
            this.valueText.setVisibility(fallbackVisibility);
        }
    }

    /**
     * Resets flags to exactly 2, which drops any pending bit 1, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked; it holds no nested binding to consult.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing is observed, so an outside field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /** The view model is set through setViewModel only. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The model is stored before bit 1 is set, so the next executeBindings() reads the new value.
     */
    @Override
    public final void setViewModel(NavigationRequest navigationRequest) {
        this.viewModel = navigationRequest;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 is announced to observers before the rebind is scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Passes the views straight to the base in this order: blue border, thumbnail, action button,
     * content layout, title, subtitle, value.
     */
    public CommonViewerBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, TextView textView4) {
        super(dataBindingComponent, view, imageView, imageView2, textView, constraintLayout, textView2, textView3, textView4);
    }

    static {
        viewIdMap.put(R.id.borderBlue, 7);
        viewIdMap.put(R.id.rightSideContentsBarrier, 8);
    }
}
