/*
 * Concrete binding for the small gift ticket item. A static table maps view ids to slots in an
 * array, and the constructor casts each slot to its view type and passes it to the abstract
 * binding. Binding state is a single dirty flag under this object's lock. The constructor ends
 * with invalidateAll, which sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.calvotor.mage2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public class ItemLoginBonusGiftTicketSmallBindingImpl extends ItemLoginBonusGiftTicketSmallBinding {

  /**
   * Stays null because no included layouts are mapped for this binding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its index in the bindings array; index 0 is left for the root.
    // For example, R.id.amount maps to 6, so bindings[6] becomes the amount TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemBackground, 1);
    sViewsWithIds.put(R.id.itemNumber, 2);
    sViewsWithIds.put(R.id.ticketIcon, 3);
    sViewsWithIds.put(R.id.amountGroup, 4);
    sViewsWithIds.put(R.id.multiplicationSign, 5);
    sViewsWithIds.put(R.id.amount, 6);
    sViewsWithIds.put(R.id.getIcon, 7);
    sViewsWithIds.put(R.id.blackoutMask, 8);
    sViewsWithIds.put(R.id.nextIcon, 9);
  }

  /**
   * Starts with every bit set, so a pending binding is reported until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemLoginBonusGiftTicketSmallBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 10 slots: the root at 0 plus the nine ids mapped in the static table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock that executeBindings and invalidateAll use to write.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing else is applied, so clearing the flag completes the binding pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Called outside the lock, after the flag is already set.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always reports no change, so field changes never schedule a rebind here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stores nothing; every call reports true whatever the variableId.
      boolean variableSet = true;
      return variableSet;
  }

  private ItemLoginBonusGiftTicketSmallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not the array index: for example, amount comes
    // from slot 6 and rootLayout from slot 0.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.view.View) bindings[8], (android.widget.ImageView) bindings[7], (android.view.View) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[3]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must run after super and the root tag are set, so the first rebind request finds a complete
    // binding.
    invalidateAll();
  }

}
