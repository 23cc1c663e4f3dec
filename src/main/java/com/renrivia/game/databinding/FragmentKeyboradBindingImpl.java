/*
 * Binds the keyboard fragment layout. It finds the fragment's views and the included item_input
 * layout, and wires two listeners: click goes to show, and click1 goes to editSwitch, editMore and
 * keyboard. Setters store a listener, set its bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears the bits under the lock and applies only the changed
 * listeners. Every pass also runs the included binding, and the guide stub's binding once that
 * stub is inflated. invalidateAll must reach the included binding too, because its bits are kept
 * in its own object.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class FragmentKeyboradBindingImpl extends FragmentKeyboradBinding {

    /**
     * Describes the one include: slot 0 (the root) contains item_input, stored at slot 1 of the
     * 9-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots. Slots 4, 5, 7 and 8 are absent here, so mapBindings
     * locates those views by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 must equal the slot count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_input"},
            new int[] {1},
            new int[] {R.layout.item_input});
        // Only the views whose ids are listed here land at fixed slots 2, 3 and 6; a renamed id
        // would leave its slot null and the cast in the constructor would pass null to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.config_layout, 2);
        sViewsWithIds.put(R.id.edit_layout, 3);
        sViewsWithIds.put(R.id.guide_stub, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created lazily and then reused across rebinds, so show keeps one wrapper object while only
     * its target listener changes.
     */
    @Nullable
    private OnClickListenerImpl mClickListener;
    @Nullable
    private OnClickListenerImpl1 mClick1Listener;

    public FragmentKeyboradBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 9-slot array: index 0 is the root LinearLayout,
        // 1 the included binding, and 2–8 the named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentKeyboradBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included keyboardLayout binding,
        // tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.renrivia.game.ui.game.keyboard.view.KeyboardConfigLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.view.View) bindings[7]
            , (com.renrivia.game.databinding.ItemInputBinding) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Clearing the tag that mapBindings used lets the view's tag be used for other purposes
        // after binding.
        this.editMore.setTag(null);
        this.editSwitch.setTag(null);
        // Registers this binding as the parent of whatever binding the stub produces when
        // inflated, so that binding can take part in this binding's rebind cycle.
        this.guideStub.setContainingBinding(this);
        this.keyboard.setTag(null);
        // Registers the included binding as a child, so its changes are reported back through
        // onFieldChange with local field 0.
        setContainedBinding(this.keyboardLayout);
        this.show.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x8 "everything" bit so the first executeBindings applies both listeners, even
        // though the fields start as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 alone covers every bound expression, since each
                // check in executeBindings includes bit 0x8.
                mDirtyFlags = 0x8L;
        }
        // The child keeps its own dirty state, so it must be invalidated separately or its views
        // would keep stale values.
        keyboardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers waiting for a clean state
        // wait for the child too.
        if (keyboardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by the BR id. Any other id leaves variableSet false, which tells the caller the
        // layout has no such variable. A value of the wrong type fails at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.click1 == variableId) {
            setClick1((android.view.View.OnClickListener) variable);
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
            // Bit 0x2 marks only click as changed, so the next pass updates show and leaves the
            // click1 targets alone.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that click changed before the rebind is queued.
        // requestRebind only schedules the rebind, so several setter calls in a row collapse into
        // one executeBindings pass.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setClick1(@Nullable android.view.View.OnClickListener Click1) {
        this.mClick1 = Click1;
        synchronized(this) {
            // Bit 0x4 marks click1; the next pass updates editSwitch, editMore and keyboard
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware values inside
        // item_input follow the fragment too.
        keyboardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (keyboardLayout) is observed; any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardLayout((com.renrivia.game.databinding.ItemInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboardLayout(ItemInputBinding KeyboardLayout, int fieldId) {
        // Only a whole-binding change (BR._all) from the child sets bit 0x1; other field ids are
        // ignored and return false.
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
            // Reading and zeroing under the lock means a setter racing with this pass either lands
            // in this snapshot or sets bits for the next pass, never both or neither.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the value tested and the value installed are the same even if a
        // setter runs meanwhile.
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickImpl = null;
        // 0xa is 0x2 | 0x8: true when click changed or after invalidateAll. For example, after
        // setClick1 alone the flags are 0x4, 0x4 & 0xa is 0, and show is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            if (click != null) {
                // A null click leaves clickImpl null, so show ends up with no listener rather than
                // a wrapper around null.
                clickImpl = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click);
            }
            this.show.setOnClickListener(clickImpl);
        }
        android.view.View.OnClickListener click1 = mClick1;
        OnClickListenerImpl1 click1Impl = null;
        // 0xc is 0x4 | 0x8: click1 changed or full invalidation. One wrapper is shared by all
        // three views.
        if ((dirtyFlags & 0xcL) != 0) {
            if (click1 != null) {
                click1Impl = ((mClick1Listener == null) ? (mClick1Listener = new OnClickListenerImpl1()) : mClick1Listener).setValue(click1);
            }
            this.editSwitch.setOnClickListener(click1Impl);
            this.editMore.setOnClickListener(click1Impl);
            this.keyboard.setOnClickListener(click1Impl);
        }
        // Runs every pass whatever the 0x1 bit says; the child decides from its own flags whether
        // anything needs applying.
        executeBindingsOn(keyboardLayout);
        // Before the stub is inflated there is no binding to run; after inflation its binding is
        // refreshed on each pass.
        if (this.guideStub.getBinding() != null) {
            executeBindingsOn(this.guideStub.getBinding());
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target listener that every click is forwarded to; set through setValue, which may
         * replace it between rebinds.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target means the view receives no listener. So onClick is
            // only reached while value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Same forwarding wrapper as OnClickListenerImpl, kept separate for click1 so the two
     * listeners never share a wrapper instance.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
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
        flag 0 (0x1L): keyboardLayout
        flag 1 (0x2L): click
        flag 2 (0x4L): click1
        flag 3 (0x8L): null
    flag mapping end*/
}
