/*
 * Wires the detail screen's views into ActivityGameDetailBinding. mapBindings fills 10 slots, with
 * the root in slot 0 and nine ids in slots 1 to 9. The private constructor casts each slot into a
 * parent field before marking the binding dirty. executeBindings only clears that flag, and no
 * observed fields are registered.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_navigation, 1);
    sViewsWithIds.put(R.id.detail_bg, 2);
    sViewsWithIds.put(R.id.detail_close_page, 3);
    sViewsWithIds.put(R.id.detail_game_logo, 4);
    sViewsWithIds.put(R.id.detail_game_name, 5);
    sViewsWithIds.put(R.id.detail_game_des, 6);
    sViewsWithIds.put(R.id.detail_game_keyboard, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.detail_running_text, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityGameDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 10 is the nine mapped ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityGameDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: container is slot 8 but the first argument, so each
    // cast index must follow the table above.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[9]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variableId without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bit is the entire rebind; no view property is written.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no change notification is handled.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
