/*
 * Concrete binding for the keyboard-editing layout: it locates views by tag or id into a 22-slot
 * array, hands them to the abstract parent, and attaches wrapped listeners on each binding pass.
 * Setters store a listener, set a bit in mDirtyFlags and call requestRebind. executeBindings later
 * snapshots and clears the bits, rebuilds only the listener groups whose own bit or the
 * invalidate-all bit is set, and then runs the pending bindings of the two included item layouts.
 * mDirtyFlags is read and written only inside synchronized blocks, so a setter on one thread and a
 * binding pass on another see a consistent mask.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.keyboard.view.EditKeyboardConfigLayout;
import com.renrivia.game.ui.view.VirtualKeyboard;

public class ActivityEditKeyboardBindingImpl extends ActivityEditKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root view, includes two layouts whose bindings land in slots 14 and 15; 22
        // is the total slot count and matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"item_add_key_mouse", "item_add_key_rocker"},
            new int[] {14, 15},
            new int[] {R.layout.item_add_key_mouse, R.layout.item_add_key_rocker});
        // Views listed here are found by resource id rather than by binding tag and take slots 16
        // to 21; these are the views whose tags the constructor leaves untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 16);
        sViewsWithIds.put(R.id.optionLayout, 17);
        sViewsWithIds.put(R.id.delete_layout, 18);
        sViewsWithIds.put(R.id.virtualKeyboard, 19);
        sViewsWithIds.put(R.id.addHotKeyLayout, 20);
        sViewsWithIds.put(R.id.addHotKeyName, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mKeyClickOnClickAndroidViewViewOnClickListener;
    private ClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mCheckOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public ActivityEditKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the parent constructor's parameters slot by slot; for example,
     * slot 13 is the VirtualKeyboard and slot 16 the EditKeyboardConfigLayout. The 2 passed up is
     * the local field count, one for each included binding handled in onFieldChange.
     */
    private ActivityEditKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[1]
            , (TextView) bindings[6]
            , (CheckBox) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[18]
            , (ItemAddKeyMouseBinding) bindings[14]
            , (ItemAddKeyRockerBinding) bindings[15]
            , (VirtualKeyboard) bindings[13]
            , (LinearLayout) bindings[17]
            , (EditKeyboardConfigLayout) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[19]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers once mapped.
        this.addEye.setTag(null);
        this.addHotKey.setTag(null);
        this.addHotKeyCancel.setTag(null);
        this.addHotKeySave.setTag(null);
        this.addKey.setTag(null);
        this.addMouse.setTag(null);
        this.addRestore.setTag(null);
        this.addRocker.setTag(null);
        this.addTips.setTag(null);
        this.cancel.setTag(null);
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.itemAddKeyMouse);
        setContainedBinding(this.itemAddKeyRocker);
        this.keyboard.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        this.saveOther.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass attaches whatever listeners have been
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it: 0x20 alone is enough, because every
                // group in executeBindings tests its own bit together with 0x20.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so they are invalidated separately before
        // the single rebind request.
        itemAddKeyMouse.invalidateAll();
        itemAddKeyRocker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in an included layout still counts, because executeBindings runs
        // those children too.
        if (itemAddKeyMouse.hasPendingBindings()) {
            return true;
        }
        if (itemAddKeyRocker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5, 3 and 1 route to setKeyClick, setClick and setCheck. Any other id returns false,
        // so the caller knows this layout has no such variable. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setKeyClick((View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setCheck((CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyClick(@Nullable View.OnClickListener KeyClick) {
        // The field is written first, then the dirty bit, then the notify and rebind request, so
        // the pass that runs later reads the new listener.
        this.mKeyClick = KeyClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // Same sequence as setKeyClick, using bit 0x8 and property id 3.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCheck(@Nullable CompoundButton.OnCheckedChangeListener Check) {
        // Same sequence again, using bit 0x10 and property id 1.
        this.mCheck = Check;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts observe with the same owner as this binding.
        itemAddKeyMouse.setLifecycleOwner(lifecycleOwner);
        itemAddKeyRocker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the rocker binding and 1 is the mouse binding; a change on any other
        // field returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAddKeyRocker((ItemAddKeyRockerBinding) object, fieldId);
            case 1 :
                return onChangeItemAddKeyMouse((ItemAddKeyMouseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAddKeyRocker(ItemAddKeyRockerBinding ItemAddKeyRocker, int fieldId) {
        // Only field id 0 sets the rocker bit; returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddKeyMouse(ItemAddKeyMouseBinding ItemAddKeyMouse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter that runs during this pass
            // sets its bit again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener keyClick = mKeyClick;
        View.OnClickListener click = mClick;
        CompoundButton.OnCheckedChangeListener check = mCheck;
        // These locals stay null when the matching listener is null or its bits are clear, so a
        // null listener removes the handler from its views.
        OnClickListenerImpl keyClickListener = null;
        ClickListenerImpl clickListener = null;
        OnCheckedChangeListenerImpl checkListener = null;

        // Mask 0x24 is keyClick (0x4) plus invalidate-all (0x20). Example: after only setClick the
        // mask is 0x8; 0x8 & 0x24 is 0, so the key views keep their current listener, while 0x8 &
        // 0x28 is nonzero, so the click views are rebound.
        if ((dirtyFlags & 0x24L) != 0 && keyClick != null) {
            // The wrapper is created once and reused; setValue only swaps its delegate, so the
            // views keep the same listener object across passes.
            if (this.mKeyClickOnClickAndroidViewViewOnClickListener == null) {
                this.mKeyClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            keyClickListener = this.mKeyClickOnClickAndroidViewViewOnClickListener.setValue(keyClick);
        }
        if ((dirtyFlags & 0x28L) != 0 && click != null) {
            if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                this.mClickOnClickAndroidViewViewOnClickListener = new ClickListenerImpl();
            }
            clickListener = this.mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        if ((dirtyFlags & 0x30L) != 0 && check != null) {
            if (this.mCheckOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                this.mCheckOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
            }
            checkListener = this.mCheckOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(check);
        }
        // All six views share one handler, which receives the clicked View as its argument.
        if ((dirtyFlags & 0x28L) != 0) {
            this.addEye.setOnClickListener(clickListener);
            this.addRestore.setOnClickListener(clickListener);
            this.addTips.setOnClickListener(clickListener);
            this.cancel.setOnClickListener(clickListener);
            this.save.setOnClickListener(clickListener);
            this.saveOther.setOnClickListener(clickListener);
        }
        // The four key-related views, including the VirtualKeyboard, share the key-click handler.
        if ((dirtyFlags & 0x24L) != 0) {
            this.addHotKey.setOnClickListener(keyClickListener);
            this.addHotKeyCancel.setOnClickListener(keyClickListener);
            this.addHotKeySave.setOnClickListener(keyClickListener);
            this.keyboard.setOnClickListener(keyClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passing null as the third argument installs the listener without any two-way binding
            // callback.
            CompoundButtonBindingAdapter.setListeners(this.addKey, checkListener, null);
            CompoundButtonBindingAdapter.setListeners(this.addMouse, checkListener, null);
            CompoundButtonBindingAdapter.setListeners(this.addRocker, checkListener, null);
        }
        // The included layouts are bound last, after this layout's own listeners.
        executeBindingsOn(itemAddKeyMouse);
        executeBindingsOn(itemAddKeyRocker);
    }
    // Wrappers that forward to the currently bound listener
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Same forwarding wrapper as OnClickListenerImpl, kept as a separate class so the click and
     * key-click handlers each have their own instance.
     */
    public static class ClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;
        public ClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Forwards checked-state changes of the three check boxes to the current delegate.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        private CompoundButton.OnCheckedChangeListener value;
        public OnCheckedChangeListenerImpl setValue(CompoundButton.OnCheckedChangeListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemAddKeyRocker
        flag 1 (0x2L): itemAddKeyMouse
        flag 2 (0x4L): keyClick
        flag 3 (0x8L): click
        flag 4 (0x10L): check
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
