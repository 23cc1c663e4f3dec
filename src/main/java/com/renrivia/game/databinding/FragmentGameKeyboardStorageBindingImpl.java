/*
 * Binds a layout whose root LinearLayout holds four included list_tips bindings, two radio buttons
 * and a title image, and puts a checked-change listener on both buttons and a click listener on
 * the image. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and applies only the listeners
 * whose bits are set. The four included bindings are invalidated, given the lifecycle owner and
 * rebound along with this one, and their pending work counts toward hasPendingBindings.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class FragmentGameKeyboardStorageBindingImpl extends FragmentGameKeyboardStorageBinding {

    /**
     * Layout index 0 (the root) includes list_tips four times, as binding slots 1 to 4. Slots 5 to
     * 7 are the views in sViewsWithIds, which makes the 8 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"list_tips", "list_tips", "list_tips", "list_tips"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.list_tips,
                R.layout.list_tips,
                R.layout.list_tips,
                R.layout.list_tips});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button1, 5);
        sViewsWithIds.put(R.id.button2, 6);
        sViewsWithIds.put(R.id.title_left, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mClickListener;

    public FragmentGameKeyboardStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGameKeyboardStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids, one per included binding, that onFieldChange
        // receives as 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[1]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[2]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[3]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        setContainedBinding(this.list1);
        setContainedBinding(this.list2);
        setContainedBinding(this.list3);
        setContainedBinding(this.list4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set, so the first executeBindings applies both listeners even
        // though neither setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x40 falls in both masks executeBindings tests (0x50 and 0x60), so a full
        // invalidation rebinds every listener. Assigning instead of or-ing drops any bits already
        // set, which 0x40 covers anyway.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        list1.invalidateAll();
        list2.invalidateAll();
        list3.invalidateAll();
        list4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if any included binding has
        // its own, checking list1 to list4 in order and stopping at the first.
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
        if (list3.hasPendingBindings()) {
            return true;
        }
        if (list4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than checked and click returns false, so a caller can tell the id
        // is not this layout's. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.checked == variableId) {
            setChecked((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable android.widget.CompoundButton.OnCheckedChangeListener Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
            // the executeBindings pass that reads mChecked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        list1.setLifecycleOwner(lifecycleOwner);
        list2.setLifecycleOwner(lifecycleOwner);
        list3.setLifecycleOwner(lifecycleOwner);
        list4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList1((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 1 :
                return onChangeList2((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 2 :
                return onChangeList3((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 3 :
                return onChangeList4((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList1(ListTipsBinding List1, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit and returns true, and the same holds for
        // list2 to list4. Bits 0x1 to 0x8 lie outside the 0x50 and 0x60 masks, while
        // executeBindingsOn runs the four included bindings on every pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList2(ListTipsBinding List2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList3(ListTipsBinding List3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList4(ListTipsBinding List4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter called during this pass therefore
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener checked = mChecked;
        // 0x50 is checked (0x10) or full invalidation (0x40). After setChecked alone the flags are
        // 0x10, and 0x10 & 0x50 = 0x10, so both buttons get the listener, while 0x10 & 0x60 = 0
        // leaves title_left untouched.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.button1, checked, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.button2, checked, null);
        }
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickImpl = null;
        if ((dirtyFlags & 0x60L) != 0) {
            // A single OnClickListenerImpl is created on first need and reused. When click is
            // null, clickImpl stays null and title_left's listener is removed.
            if (click != null) {
                clickImpl = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click);
            }
            this.titleLeft.setOnClickListener(clickImpl);
        }
        executeBindingsOn(list1);
        executeBindingsOn(list2);
        executeBindingsOn(list3);
        executeBindingsOn(list4);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null when given null, so the caller installs no wrapper around a missing
         * listener; otherwise it returns this, now forwarding to the new value.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list1
        flag 1 (0x2L): list2
        flag 2 (0x4L): list3
        flag 3 (0x8L): list4
        flag 4 (0x10L): checked
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
