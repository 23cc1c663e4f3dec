/*
 * Wires the manager's clickUpdate and clickIgnore methods to the versionUpdate and versionIgnore
 * buttons. setManager stores the manager, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the instance lock.
 * When either bit is set, it attaches two reusable listeners that forward clicks to the current
 * manager. Views are mapped and their tags cleared before invalidateAll schedules the first pass.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class DialogUpdateVersionBindingImpl extends DialogUpdateVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 3 to 8 are found by id,
     * while slot 0 (the root) and slots 1 and 2 (the two buttons) are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 3);
        sViewsWithIds.put(R.id.ic_rocket, 4);
        sViewsWithIds.put(R.id.tv_version_name, 5);
        sViewsWithIds.put(R.id.tv_version_desc, 6);
        sViewsWithIds.put(R.id.ll_button, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cached so that repeated binding passes reuse one listener per button; each pass only swaps
     * in the current manager.
     */
    private OnClickListenerImpl mManagerClickUpdateAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mManagerClickIgnoreAndroidViewViewOnClickListener;

    public DialogUpdateVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogUpdateVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which matches the empty switch
        // in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.renrivia.game.ui.view.RoundedRectProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[1]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and both buttons now that mapping has located them.
        this.mboundView0.setTag(null);
        this.versionIgnore.setTag(null);
        this.versionUpdate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced with 0x2. That still
                // passes the 0x3 check in executeBindings, so both listeners are rebound.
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
        // Only this variable id is recognised and routed to setManager; any other id changes
        // nothing and returns false.
        if (6 == variableId) {
            setManager((com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManager(@Nullable com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager Manager) {
        this.mManager = Manager;
        synchronized(this) {
            // Bit 0x1 marks the manager as changed. The lock is the same one executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        // Copies and resets the flags in one locked step. A setManager call that lands during this
        // pass therefore sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager manager = mManager;
        OnClickListenerImpl managerClickUpdateAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 managerClickIgnoreAndroidViewViewOnClickListener = null;

        // Example: after setManager(m) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // listeners are pointed at m.
        if ((dirtyFlags & 0x3L) != 0) {



                if (manager != null) {
                    // read manager::clickUpdate
                    managerClickUpdateAndroidViewViewOnClickListener = (((mManagerClickUpdateAndroidViewViewOnClickListener == null) ? (mManagerClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mManagerClickUpdateAndroidViewViewOnClickListener).setValue(manager));
                    // read manager::clickIgnore
                    managerClickIgnoreAndroidViewViewOnClickListener = (((mManagerClickIgnoreAndroidViewViewOnClickListener == null) ? (mManagerClickIgnoreAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mManagerClickIgnoreAndroidViewViewOnClickListener).setValue(manager));
                }
        }
        // When the manager is null, both listener locals stay null, so setOnClickListener(null)
        // removes any earlier click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.versionIgnore.setOnClickListener(managerClickIgnoreAndroidViewViewOnClickListener);
            this.versionUpdate.setOnClickListener(managerClickUpdateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Manager that the click is forwarded to; it is replaced on each binding pass through
         * setValue.
         */
        private com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager value;
        /**
         * Returns null for a null manager, so the caller gets no listener.
         */
        public OnClickListenerImpl setValue(com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickUpdate(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager value;
        public OnClickListenerImpl1 setValue(com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickIgnore(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manager
        flag 1 (0x2L): null
    flag mapping end*/
}
