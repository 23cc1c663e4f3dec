/*
 * Builds the search screen's binding around a nested title binding. mapBindings fills 3 slots: the
 * root LinearLayout at 0, the included title's binding at 1 and the container at 2. The
 * constructor registers the title as a contained binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to it, so the title rebinds together
 * with this screen. A change the title reports sets dirty bit 0x1.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrivia.game.R;

public class ActivityGameSearchBindingImpl extends ActivityGameSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include under slot 0 (the root) is tagged include_game_search and stored at slot 1 as a
    // binding for R.layout.include_game_search. The size of 3 matches the bindings array length.
    sIncludes.setIncludes(0, 
            new String[] {"include_game_search"},
            new int[] {1},
            new int[] {R.layout.include_game_search});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gs_container, 2);
  }

  public ActivityGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityGameSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the nested title binding, observed as field 0.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.renrivia.game.databinding.IncludeGameSearchBinding) bindings[1]
        );
    // gsRoot is also the layout root, so it takes slot 0 here instead of a separate rootLayout
    // field.
    this.gsRoot.setTag(null);
    setContainedBinding(this.gsTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidates the title as well, so both rebind.
    gsTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work while the nested title still has any, even if this binding's own flags
    // are clear.
    if (gsTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    gsTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeGsTitle((com.renrivia.game.databinding.IncludeGameSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGsTitle(IncludeGameSearchBinding GsTitle, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(gsTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): gsTitle
      flag 1 (0x2L): null
  flag mapping end*/
}
