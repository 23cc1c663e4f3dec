/*
 * Binds the keyboard-storage layout rooted in a LinearLayout. Three radio buttons share one
 * checked listener, two images share one click listener, and six included bindings, two menus and
 * four tip lists, sit under two container views. setChecked and setClick only set bits 0x40 and
 * 0x80 and request a rebind. executeBindings reads and clears the bits under the lock, rebuilds
 * only the listener groups whose own bit or the full-invalidate bit 0x100 is set, and then binds
 * every child. Invalidation, the pending check and the lifecycle owner are passed to all six
 * children.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class FragmentKeyboardStorageBindingImpl extends FragmentKeyboardStorageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 6, a LinearLayout, holds the search and user menu includes in slots
        // 8 and 9, and slot 7, a FrameLayout, holds four list_tips includes in slots 10 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(6,
            new String[] {"item_keyboard_search_menu", "item_keyboard_user_menu"},
            new int[] {8, 9},
            new int[] {R.layout.item_keyboard_search_menu,
                R.layout.item_keyboard_user_menu});
        sIncludes.setIncludes(7,
            new String[] {"list_tips", "list_tips", "list_tips", "list_tips"},
            new int[] {10, 11, 12, 13},
            new int[] {R.layout.list_tips, R.layout.list_tips, R.layout.list_tips,
                R.layout.list_tips});
        // No views are looked up by id alone, so mapBindings fills slots only from binding tags
        // and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // listeners
    private FragmentKeyboardStorageBindingImpl.OnCheckedChangeListenerImpl mCheckedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Created when first needed and then reused across passes; only its delegate changes.
     */
    private FragmentKeyboardStorageBindingImpl.OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings returns a 14-entry slot array that the private constructor unpacks.
     */
    public FragmentKeyboardStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentKeyboardStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per child binding, match onFieldChange cases 0 to 5. The slot
        // casts must agree with sIncludes, or a ClassCastException follows.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (com.renrivia.game.databinding.ItemKeyboardSearchMenuBinding) bindings[8]
            , (com.renrivia.game.databinding.ItemKeyboardUserMenuBinding) bindings[9]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[10]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[11]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[12]
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[13]
            , (android.widget.ImageView) bindings[1]
            );
        this.addKey.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        // Contained children route their rebind requests through this binding.
        setContainedBinding(this.itemKeyboardSearchMenu);
        setContainedBinding(this.itemKeyboardUserMenu);
        setContainedBinding(this.list1);
        setContainedBinding(this.list2);
        setContainedBinding(this.list3);
        setContainedBinding(this.list4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.titleLeft.setTag(null);
        // Stores this binding as the root's tag, so a later bind on the same root can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x100, so the first pass installs both listener
        // groups and binds all children.
        invalidateAll();
    }

    /**
     * Both listener masks include 0x100, and the six children are invalidated too, so one pass
     * refreshes the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops earlier partial bits, which the full-invalidate bit makes
                // redundant.
                mDirtyFlags = 0x100L;
        }
        itemKeyboardSearchMenu.invalidateAll();
        itemKeyboardUserMenu.invalidateAll();
        list1.invalidateAll();
        list2.invalidateAll();
        list3.invalidateAll();
        list4.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source with unapplied changes: its own flags, read under the lock,
     * then the two menus, then list1 to list4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemKeyboardSearchMenu.hasPendingBindings()) {
            return true;
        }
        if (itemKeyboardUserMenu.hasPendingBindings()) {
            return true;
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
        // Id 2 maps to checked and id 3 to click. Any other id returns false without touching
        // state, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2: checked, 3: click
        if (2 == variableId) {
            setChecked((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (3 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x40, so on the next pass only the radio buttons are rewired: 0x40 & 0x140 is
     * nonzero, but 0x40 & 0x180 = 0.
     */
    @Override
    public void setChecked(@Nullable android.widget.CompoundButton.OnCheckedChangeListener Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x80 matches 0x180 but not 0x140, so on the next pass only addKey and titleLeft are
     * rewired.
     */
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Children share this binding's lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemKeyboardSearchMenu.setLifecycleOwner(lifecycleOwner);
        itemKeyboardUserMenu.setLifecycleOwner(lifecycleOwner);
        list1.setLifecycleOwner(lifecycleOwner);
        list2.setLifecycleOwner(lifecycleOwner);
        list3.setLifecycleOwner(lifecycleOwner);
        list4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field indexes follow flag bits 0 to 5 (list1, user menu, search menu, list2, list3,
     * list4), not the order of the includes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList1((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 1 :
                return onChangeItemKeyboardUserMenu((com.renrivia.game.databinding.ItemKeyboardUserMenuBinding) object, fieldId);
            case 2 :
                return onChangeItemKeyboardSearchMenu((com.renrivia.game.databinding.ItemKeyboardSearchMenuBinding) object, fieldId);
            case 3 :
                return onChangeList2((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 4 :
                return onChangeList3((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 5 :
                return onChangeList4((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 sets the matching child bit and returns true; other ids return
     * false. Child bits lie outside both listener masks, so they never rewire listeners.
     */
    private boolean onChangeList1(com.renrivia.game.databinding.ListTipsBinding list1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemKeyboardUserMenu(com.renrivia.game.databinding.ItemKeyboardUserMenuBinding itemKeyboardUserMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemKeyboardSearchMenu(com.renrivia.game.databinding.ItemKeyboardSearchMenuBinding itemKeyboardSearchMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList2(com.renrivia.game.databinding.ListTipsBinding list2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList3(com.renrivia.game.databinding.ListTipsBinding list3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList4(com.renrivia.game.databinding.ListTipsBinding list4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setter that runs during this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener is read once, so every view in a group receives the same value.
        android.widget.CompoundButton.OnCheckedChangeListener checked = mChecked;
        android.view.View.OnClickListener click = mClick;
        FragmentKeyboardStorageBindingImpl.OnCheckedChangeListenerImpl checkedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        FragmentKeyboardStorageBindingImpl.OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0x140 is checked 0x40 together with full-invalidate 0x100; after invalidateAll, flags of
        // 0x100 pass both this test and the click test.
        if ((dirtyFlags & 0x140L) != 0) {
            // read checked::onCheckedChanged
            if (checked != null) {
                if (mCheckedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                        mCheckedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new FragmentKeyboardStorageBindingImpl.OnCheckedChangeListenerImpl();
                    }
                // setValue returns the wrapper only for a non-null delegate. A null checked leaves
                // the local null, which clears the radio buttons' listener below.
                checkedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = mCheckedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(checked);
            }
        }
        // 0x180 is click 0x80 together with full-invalidate 0x100.
        if ((dirtyFlags & 0x180L) != 0) {
            // read click::onClick
            if (click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new FragmentKeyboardStorageBindingImpl.OnClickListenerImpl();
                    }
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // Both images share one handler, which tells them apart only by the View it receives.
        if ((dirtyFlags & 0x180L) != 0) {
            this.addKey.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.titleLeft.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // A null third argument means no inverse-binding listener is chained, so the adapter
            // installs the checked listener directly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.button1, checkedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.button2, checkedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.button3, checkedOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
        }
        // Children are bound after the parent's own listeners: the menus first, then the four
        // lists.
        executeBindingsOn(itemKeyboardSearchMenu);
        executeBindingsOn(itemKeyboardUserMenu);
        executeBindingsOn(list1);
        executeBindingsOn(list2);
        executeBindingsOn(list3);
        executeBindingsOn(list4);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Delegate, replaced on each pass that rebinds the checked group with a non-null value.
         */
        private android.widget.CompoundButton.OnCheckedChangeListener value;
        /**
         * Returning null for a null delegate lets the result go straight to the adapter to clear
         * the listener.
         */
        public FragmentKeyboardStorageBindingImpl.OnCheckedChangeListenerImpl setValue(android.widget.CompoundButton.OnCheckedChangeListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null delegate, so setOnClickListener with the result clears the
         * handler.
         */
        public FragmentKeyboardStorageBindingImpl.OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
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
            flag 1 (0x2L): itemKeyboardUserMenu
            flag 2 (0x4L): itemKeyboardSearchMenu
            flag 3 (0x8L): list2
            flag 4 (0x10L): list3
            flag 5 (0x20L): list4
            flag 6 (0x40L): checked
            flag 7 (0x80L): click
        flag mapping end*/
}
