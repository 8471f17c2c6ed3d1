/*
 * Binds the bonusHeader LiveData of a TopViewModel into the nested header binding. A LiveData
 * update sets bit 1, setViewModel() sets bit 4 and invalidateAll() sets bit 8. executeBindings()
 * clears the flags under the lock and, when any of these is set, observes bonusHeader afresh and
 * hands its current value to the header. Pending checks, invalidation and the lifecycle owner also
 * reach the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.top2.TopViewModel;
import app.viewmodel.NavigationRequest;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;

public final class TopBlockBinding extends TopBlockBindingBase {
    public long dirtyFlags;
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(1);
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Override
    public final void executeBindings() {
        long flags;
        TopViewModel topViewModel;
        NavigationRequest navigationRequest;
        MutableLiveData mutableLiveData;
        // The flags are copied and zeroed under one lock, so any change made during the rebind
        // leaves bits for the following pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        topViewModel = this.viewModel;
        navigationRequest = null;
        // The mask 13 covers bits 1, 4 and 8. After invalidateAll(), for example, the flags are 8
        // and 8 & 13 = 8, so the header gets a fresh value.
        if ((flags & 13) != 0) {
            if (topViewModel != null) {
                mutableLiveData = topViewModel.getBonusHeader();
            } else {
                mutableLiveData = null;
            }
            // Re-points the slot 0 observer at the current LiveData so that value changes arrive
            // in onFieldChange with i == 0; with no model nothing stays observed.
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                navigationRequest = (NavigationRequest) mutableLiveData.getValue();
            }
        }
        if ((flags & 13) != 0) {
            this.headerBinding.setViewModel(navigationRequest);
        }
        // Called on each pass regardless of flags, so changes queued on the header through its own
        // setViewModel() or invalidateAll() get applied.
        this.headerBinding.executePendingBindings();
    }

    /**
     * Sets flags to 8 and forwards the rebind to the header before calling requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work is checked after the lock is released and alone makes this binding
        // report pending.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        LiveData liveData = (LiveData) obj;
        // Slot 0 (bonusHeader) is the only registered slot; returning true asks the framework to
        // schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /** The view model is set through setViewModel only. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner fragment) {
        super.setLifecycleOwner(fragment);
        this.headerBinding.setLifecycleOwner(fragment);
    }

    /**
     * Bit 4 makes the next executeBindings() re-read bonusHeader from the new model.
     */
    @Override
    public final void setViewModel(TopViewModel topViewModel) {
        this.viewModel = topViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public TopBlockBinding(DataBindingComponent dataBindingComponent, View view, CommonViewerBindingBase commonViewerBindingBase, View view2, ImageView imageView, ImageView imageView2, ContentFitRecyclerView contentFitRecyclerView) {
        super(dataBindingComponent, view, commonViewerBindingBase, view2, imageView, imageView2, contentFitRecyclerView);
    }

    static {
        // Declares top_block_header as an include at binding index 1; ids 2 to 5 name the views
        // kept in the base class.
        includedLayouts.setIncludes(0, new String[]{"top_block_header"}, new int[]{1}, new int[]{R.layout.top_block_header});
        viewIdMap.put(R.id.headerDivider, 2);
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.miniGameBanner, 4);
        viewIdMap.put(R.id.noahBanner, 5);
    }
}
