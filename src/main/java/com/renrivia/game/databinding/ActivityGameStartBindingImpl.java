/*
 * Fills ActivityGameStartBinding from the start screen's view tree and keeps its nested title bar
 * binding in step with it. mapBindings fills 8 slots: the ConstraintLayout root at 0, the included
 * title bar's binding at 1 and six ids at 2 to 7. The title is registered as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrivia.game.R;

public class ActivityGameStartBindingImpl extends ActivityGameStartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include under the root (slot 0) tagged title_bar goes to slot 1 as a binding for
    // R.layout.title_bar. The size of 8 is the full slot count.
    sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_title, 2);
    sViewsWithIds.put(R.id.game_start_edit, 3);
    sViewsWithIds.put(R.id.game_start_user_list, 4);
    sViewsWithIds.put(R.id.insert, 5);
    sViewsWithIds.put(R.id.line_title_two, 6);
    sViewsWithIds.put(R.id.game_start_list, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityGameStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityGameStartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the observed title binding. The casts follow the table:
    // R.id.insert is slot 5, so bindings[5] becomes the insert View.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.renrivia.game.databinding.TitleBarBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the container of the title binding.
    setContainedBinding(this.gameStartTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 alone, replacing the all-ones start value; the title is invalidated
      // separately on the next line.
      mDirtyFlags = 0x2L;
    }
    gameStartTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (gameStartTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    gameStartTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the title binding, is observed; any other id returns false.
        return onChangeGameStartTitle((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGameStartTitle(TitleBarBinding GameStartTitle, int fieldId) {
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
    // Runs the title's pending bindings right after this binding clears its own flags.
    executeBindingsOn(gameStartTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): gameStartTitle
      flag 1 (0x2L): null
  flag mapping end*/
}
