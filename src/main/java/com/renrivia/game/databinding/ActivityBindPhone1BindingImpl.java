/*
 * Concrete binding for the bind-phone layout. mapBindings fills nine slots: 0 the root
 * LinearLayout, 1 the included title_bar binding, 2 to 5 views found by id, 6 to 8 the views that
 * take the click listener. setClick records the listener under flag 0x2L, and executeBindings then
 * attaches one shared OnClickListenerImpl to buttonCode, clear and button.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityBindPhone1BindingImpl extends ActivityBindPhone1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 9 matches the slot count; the title_bar include sits at slot 1 under root index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.ll_code, 3);
        sViewsWithIds.put(R.id.ll_phone, 4);
        sViewsWithIds.put(R.id.phone, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mClickListener;

    public ActivityBindPhone1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhone1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.renrivia.game.databinding.TitleBarBinding) bindings[1]
            , (com.renrivia.game.ui.view.CountDownText) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.buttonCode.setTag(null);
        this.clear.setTag(null);
        this.button.setTag(null);
        // Makes the title bar a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4L) falls inside the 0x6L mask in executeBindings, so a full
                // invalidate also applies the click listeners again.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false, showing the variable is not part
        // of this layout.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 1 (0x2L) alone is enough for the 0x6L check in executeBindings to set the three
            // listeners again.
            mDirtyFlags |= 0x2L;
        }
        // Observers of BR.click hear of the change at once, while the views update on the
        // scheduled pass.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        // Only a whole-binding change of the title bar marks flag 0; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickImpl = null;
        // Example: after setClick dirtyFlags is 0x2L and 0x2L & 0x6L is 2, so the listeners are
        // set; if only the title bar changed, 0x1L & 0x6L is 0 and they are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            if (click != null) {
                // One wrapper is reused across rebinds; setValue swaps in the new listener, so the
                // views keep the same wrapper object.
                clickImpl = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click);
            }
            // When click is null, clickImpl stays null and all three views lose their click
            // listener.
            this.buttonCode.setOnClickListener(clickImpl);
            this.clear.setOnClickListener(clickImpl);
            this.button.setOnClickListener(clickImpl);
        }
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the current listener; onClick forwards every click to it.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller clear the views' listener instead
            // of attaching a wrapper that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
