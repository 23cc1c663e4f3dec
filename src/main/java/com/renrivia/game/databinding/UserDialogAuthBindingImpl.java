/*
 * Concrete binding for user_dialog_auth. It finds six id-bearing views plus the FrameLayout root
 * and keeps a dirty flag, without setting any values. A static table maps each view id to an array
 * slot, and mapBindings fills a seven-slot array from the view tree. The private constructor hands
 * the slots to the superclass, tags the root and schedules a rebind; executeBindings only clears
 * the flag.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class UserDialogAuthBindingImpl extends UserDialogAuthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; for example, auth_title lands in
        // slot 1 and later becomes authTitle.
        sViewsWithIds.put(R.id.auth_title, 1);
        sViewsWithIds.put(R.id.auth_content, 2);
        sViewsWithIds.put(R.id.auth_notice, 3);
        sViewsWithIds.put(R.id.auth_edit_name, 4);
        sViewsWithIds.put(R.id.auth_edit_idcard, 5);
        sViewsWithIds.put(R.id.auth_action, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserDialogAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserDialogAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root FrameLayout is kept here rather than in the superclass, which exposes only the
        // id-bearing children.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
