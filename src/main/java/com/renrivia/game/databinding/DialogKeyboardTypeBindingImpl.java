/*
 * Binds dialog_keyboard_type. mapBindings collects the root LinearLayout and eleven buttons, found
 * by id, into a twelve-slot array, and the constructor copies slots 1 to 11 into mRadios. The one
 * variable, check, comes in through setVariable or setCheck, which set dirty bit 0x1 and request a
 * rebind. executeBindings then installs that same listener on every button, and invalidateAll sets
 * bit 0x2 to force that pass even when check has not changed.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class DialogKeyboardTypeBindingImpl extends DialogKeyboardTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the loop in the constructor, which reads slot i + 1 into
        // mRadios[i]: radio1 lands in mRadios[0] and radio11 in mRadios[10].
        sViewsWithIds.put(R.id.radio1, 1);
        sViewsWithIds.put(R.id.radio2, 2);
        sViewsWithIds.put(R.id.radio3, 3);
        sViewsWithIds.put(R.id.radio4, 4);
        sViewsWithIds.put(R.id.radio5, 5);
        sViewsWithIds.put(R.id.radio6, 6);
        sViewsWithIds.put(R.id.radio7, 7);
        sViewsWithIds.put(R.id.radio8, 8);
        sViewsWithIds.put(R.id.radio9, 9);
        sViewsWithIds.put(R.id.radio10, 10);
        sViewsWithIds.put(R.id.radio11, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // the type buttons (android:onCheckedChanged="@{check}")
    @NonNull
    private final android.widget.CompoundButton[] mRadios = new android.widget.CompoundButton[11];

    public DialogKeyboardTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 12 is the root plus the eleven buttons and must stay one above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogKeyboardTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mRadios.length, 11, bounds the loop, so the array size and the id table have to change
        // together.
        for (int i = 0; i < mRadios.length; i++) {
            mRadios[i] = (android.widget.CompoundButton) bindings[i + 1];
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside the 0x3 mask tested in
                // executeBindings, so the listeners are applied even if check was never set.
                mDirtyFlags = 0x2L;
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
        if (BR.check == variableId) {
            setCheck((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheck(@Nullable android.widget.CompoundButton.OnCheckedChangeListener Check) {
        this.mCheck = Check;
        synchronized(this) {
            // OR keeps a pending full refresh: after invalidateAll (0x2), a setCheck makes the
            // flags 0x3, and one pass clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.check);
        super.requestRebind();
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
            // Snapshot and clear under the lock. A setCheck racing with this pass sets its bit
            // again and queues another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all eleven buttons get the same listener in a pass; a null check removes
        // the listener from each button.
        android.widget.CompoundButton.OnCheckedChangeListener check = mCheck;
        if ((dirtyFlags & 0x3L) != 0) {
            for (android.widget.CompoundButton radio : mRadios) {
                // With a null attribute-change listener, the adapter sets check as the button's
                // plain OnCheckedChangeListener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(radio, check, null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): check
        flag 1 (0x2L): null
    flag mapping end*/
}
