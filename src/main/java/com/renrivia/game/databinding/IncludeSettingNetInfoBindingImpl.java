/*
 * Concrete binding for include_setting_net_info that maps its views and two included layouts once,
 * then keeps the included bindings in step with itself. The static tables put the root at slot 0,
 * the two includes at slots 1 and 2, and the six identified views at 3 to 8. The private
 * constructor casts each slot and registers both includes as contained bindings. Three dirty bits,
 * read and written under synchronized(this), record a full rebind and a change in either include.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * included bindings, so callers deal only with the outer one.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class IncludeSettingNetInfoBindingImpl extends IncludeSettingNetInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine entries, one per slot of the array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The includes sit inside the view at slot 0 and land in slots 1 and 2, storage first,
        // matching the order of the names and layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"viewstub_game_setting_storage", "viewstub_game_setting_times"},
            new int[] {1, 2},
            new int[] {R.layout.viewstub_game_setting_storage,
                R.layout.viewstub_game_setting_times});
        sViewsWithIds = new android.util.SparseIntArray();
        // The identified views take slots 3 to 8, after the two include slots.
        sViewsWithIds.put(R.id.exit_stream, 3);
        sViewsWithIds.put(R.id.net_delay, 4);
        sViewsWithIds.put(R.id.net_fps, 5);
        sViewsWithIds.put(R.id.net_speed, 6);
        sViewsWithIds.put(R.id.onHook_stream, 7);
        sViewsWithIds.put(R.id.service_desc, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSettingNetInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = 1 root + 2 includes + 6 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeSettingNetInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two included bindings, handled as local fields 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.renrivia.game.databinding.ViewstubGameSettingStorageBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.renrivia.game.databinding.ViewstubGameSettingTimesBinding) bindings[2]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.personStorage);
        setContainedBinding(this.times);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit in the mapping. Bits 0x1 and 0x2 stay clear because
                // the includes are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the includes here means one call refreshes the whole tree.
        personStorage.invalidateAll();
        times.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either include has work. For example, flags at 0 with times
        // invalidated still gives true.
        if (personStorage.hasPendingBindings()) {
            return true;
        }
        if (times.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so the includes observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        personStorage.setLifecycleOwner(lifecycleOwner);
        times.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The case numbers are local field ids 0 and 1, matching the local field count of 2.
            case 0 :
                return onChangePersonStorage((com.renrivia.game.databinding.ViewstubGameSettingStorageBinding) object, fieldId);
            case 1 :
                return onChangeTimes((com.renrivia.game.databinding.ViewstubGameSettingTimesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonStorage(ViewstubGameSettingStorageBinding PersonStorage, int fieldId) {
        // Only a change of the whole included binding, BR._all, marks it dirty. Any other field id
        // returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs bit 0x1 onto any bits already set; for example, 0x4 becomes 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimes(ViewstubGameSettingTimesBinding Times, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is the times flag in the mapping.
                    mDirtyFlags |= 0x2L;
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
        // Both includes are rebound on every pass, whichever bits were set.
        executeBindingsOn(personStorage);
        executeBindingsOn(times);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): personStorage
        flag 1 (0x2L): times
        flag 2 (0x4L): null
    flag mapping end*/
}
