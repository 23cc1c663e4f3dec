/*
 * Concrete binding for the user layout. It maps three view ids to slots 1 to 3 and wraps the
 * ViewStub in slot 1 in a ViewStubProxy linked back to this binding. It then casts the other two
 * slots for the base constructor. The dirty flag has one bit and no expressions, so a rebind's
 * only work is forwarding to the stub's binding once the stub has been inflated.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_container, 1);
        sViewsWithIds.put(R.id.user_rec, 2);
        sViewsWithIds.put(R.id.user_refresh, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is root slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The proxy is built here because ViewStubProxy is not a View. Slot 1 must therefore be a
        // ViewStub in the layout for the cast to succeed.
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Linking the proxy to this binding must follow super, because loginContainer is assigned
        // there. The link lets the stub's content join this binding once it is inflated.
        this.loginContainer.setContainingBinding(this);
        // The root here is a FrameLayout. Clearing its tag lets setRootTag store this binding on
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only mapped flag, so 0x1 marks everything dirty before
                // requestRebind schedules executeBindings.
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
        // Accepts any variable id and stores nothing, because there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared first so that a rebind requested during the nested pass is
            // recorded afresh.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, and also when its inflated layout has
        // no binding. In both cases nothing is forwarded.
        if (this.loginContainer.getBinding() != null) {
            executeBindingsOn(this.loginContainer.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
