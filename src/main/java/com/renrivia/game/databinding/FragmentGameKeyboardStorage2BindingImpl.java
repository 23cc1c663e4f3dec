/*
 * Implements the keyboard-storage-2 binding. mapBindings resolves twelve slots: the root
 * ConstraintLayout at 0, the three clickable views at 1 to 3, a FrameLayout at 4 holding two
 * list_tips includes at 5 and 6, and views found by id at 7 to 11. State lives in mDirtyFlags: 0x1
 * and 0x2 record changes in list1 and list2, 0x4 a new click listener, and 0x8 a full
 * invalidation. setClick and setVariable set bits and request a rebind. executeBindings later
 * takes and clears the flags under the lock, attaches the listener when 0x4 or 0x8 is set, and
 * then runs both included bindings.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class FragmentGameKeyboardStorage2BindingImpl extends FragmentGameKeyboardStorage2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit in slot 4's FrameLayout; the same list_tips layout is inflated twice,
        // into slots 5 and 6.
        sIncludes.setIncludes(4, 
            new String[] {"list_tips", "list_tips"},
            new int[] {5, 6},
            new int[] {com.renrivia.game.R.layout.list_tips, com.renrivia.game.R.layout.list_tips});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are absent here; mapBindings finds those views by the tags that the
        // constructor later clears.
        sViewsWithIds.put(R.id.menu_background_image, 7);
        sViewsWithIds.put(R.id.menu_background_tint, 8);
        sViewsWithIds.put(R.id.cl_top_menu, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * Every bit is set at start, so the binding counts as pending before invalidateAll narrows the
     * flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentGameKeyboardStorage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGameKeyboardStorage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, list1 as 0 and list2 as 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[5]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.flyco.tablayout.CommonTabLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used on the views this binding updates.
        this.btnComplete.setTag(null);
        this.btnManager.setTag(null);
        this.ivClose.setTag(null);
        setContainedBinding(this.list1);
        setContainedBinding(this.list2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the mask 0xc, so the next executeBindings reapplies the listener
                // to all three views.
                mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated too, so their views refresh in the same pass.
        list1.invalidateAll();
        list2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (list1.hasPendingBindings()) {
            return true;
        }
        if (list2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the click variable; setClick passes the same id to notifyPropertyChanged.
            case 3 :
                setClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass sees bit 0x4.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        list1.setLifecycleOwner(lifecycleOwner);
        list2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList1((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 1 :
                return onChangeList2((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList1(com.renrivia.game.databinding.ListTipsBinding List1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Records a change in list1 only. The bit is outside mask 0xc, so the
                        // listeners are not touched for it.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeList2(com.renrivia.game.databinding.ListTipsBinding List2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen under one lock. A setClick that arrives mid-pass
            // therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;
        com.renrivia.game.databinding.FragmentGameKeyboardStorage2BindingImpl.OnClickListenerImpl clickAndroidViewViewOnClickListener = null;

        // 0xc is 0x4 | 0x8. After setClick(l), the flags are 0x4 and 0x4 & 0xc is 4, so the
        // wrapper is pointed at l and set on all three views. A list1 change alone leaves 0x1, and
        // 0x1 & 0xc is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0xcL) != 0) {

                    if (Click != null) {
                        // reuse the cached wrapper around the click listener
                        clickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(Click));
                    }
            // When mClick is null, the wrapper variable stays null here, so these three calls
            // remove the listeners.
            this.btnComplete.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.btnManager.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
        // Pushes pending changes in each include as part of the same pass.
        executeBindingsOn(list1);
        executeBindingsOn(list2);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target that every click is forwarded to. One wrapper instance is shared by all three
         * views, so calling setValue again retargets them all.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can go straight to
         * setOnClickListener and clears the listener when the value is null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
