/*
 * Binds the keyboard-storage screen whose root is a ConstraintLayout. It finds the views in the
 * inflated hierarchy, puts one shared click listener on eight views, and hosts four included
 * tip-list bindings. Setters and child-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock, reapplies the
 * click listener when the click bit or the full-invalidate bit is set, and then runs the
 * children's bindings. The four children receive the same invalidation, pending check and
 * lifecycle owner as this binding.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class FragmentKeyboardStorage2BindingImpl extends FragmentKeyboardStorage2Binding {

    /**
     * Describes the includes across 26 binding slots: slot 9, the FrameLayout, hosts four
     * list_tips layouts whose bindings land in slots 10 to 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 25, so mapBindings also stores views it finds by id; those
     * slots are passed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(9,
                new String[]{"list_tips", "list_tips", "list_tips", "list_tips"},
                new int[]{10, 11, 12, 13},
                new int[]{R.layout.list_tips, R.layout.list_tips, R.layout.list_tips, R.layout.list_tips});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_background_image, 14);
        sViewsWithIds.put(R.id.menu_background_tint, 15);
        sViewsWithIds.put(R.id.cl_top_menu, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.group_user_menu, 19);
        sViewsWithIds.put(R.id.group_all_menu, 20);
        sViewsWithIds.put(R.id.bg_search, 21);
        sViewsWithIds.put(R.id.iv_search, 22);
        sViewsWithIds.put(R.id.search_line, 23);
        sViewsWithIds.put(R.id.et_search, 24);
        sViewsWithIds.put(R.id.group_search, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private FragmentKeyboardStorage2BindingImpl.OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root hierarchy and returns a 26-entry array indexed by slot, which the
     * private constructor unpacks.
     */
    public FragmentKeyboardStorage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the base constructor expects, so slot numbers here must agree
     * with sIncludes and sViewsWithIds; a mismatch throws ClassCastException.
     */
    private FragmentKeyboardStorage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, the four child bindings, matching
        // localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (com.google.android.material.card.MaterialCardView) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.EditText) bindings[24]
                , (androidx.constraintlayout.widget.Group) bindings[20]
                , (androidx.constraintlayout.widget.Group) bindings[25]
                , (androidx.constraintlayout.widget.Group) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (com.renrivia.game.databinding.ListTipsBinding) bindings[10]
                , (com.renrivia.game.databinding.ListTipsBinding) bindings[11]
                , (com.renrivia.game.databinding.ListTipsBinding) bindings[12]
                , (com.renrivia.game.databinding.ListTipsBinding) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[23]
                , (com.flyco.tablayout.CommonTabLayout) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[17]
        );
        // Clears the tags that mapBindings read to find these views, now that each is held in a
        // field.
        this.btnComplete.setTag(null);
        this.btnCustomKeyboard.setTag(null);
        this.btnManager.setTag(null);
        this.btnSearch.setTag(null);
        this.btnSearchAction.setTag(null);
        this.btnUpload.setTag(null);
        this.ivClose.setTag(null);
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.list1);
        setContainedBinding(this.list2);
        setContainedBinding(this.list3);
        setContainedBinding(this.list4);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCancelSearch.setTag(null);
        // Stores this binding as the root's tag, so a later bind on the same root can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidate bit, so the first pass
        // installs listeners and binds every child.
        invalidateAll();
    }

    /**
     * Bit 0x20 lies outside the per-field mapping and is tested together with the click bit in
     * executeBindings; each child is invalidated too, so one pass refreshes the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier partial bits; the full-invalidate bit
            // already makes the listener block run.
            mDirtyFlags = 0x20L;
        }
        list1.invalidateAll();
        list2.invalidateAll();
        list3.invalidateAll();
        list4.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source with unapplied changes: its own flags, read under the lock,
     * then list1 to list4 in order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    /**
     * Only id 3 (click) is accepted; any other id leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3: click
        if (3 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here.
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views do not change here; they change only when executeBindings runs after the requested
     * rebind.
     */
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Click bit 0x10, one of the two bits that executeBindings tests before rewiring the
            // eight views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Passes the owner down so each included list uses the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        list1.setLifecycleOwner(lifecycleOwner);
        list2.setLifecycleOwner(lifecycleOwner);
        list3.setLifecycleOwner(lifecycleOwner);
        list4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field index; the order list2, list4, list1, list3 follows flag bits 0 to
     * 3, not the list numbering.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeList2((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 1:
                return onChangeList4((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 2:
                return onChangeList1((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 3:
                return onChangeList3((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change with field id 0 sets this child's bit and returns true. That bit is outside
     * the 0x30 mask, so it never rewires listeners.
     */
    private boolean onChangeList2(com.renrivia.game.databinding.ListTipsBinding list2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList4(com.renrivia.game.databinding.ListTipsBinding list4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList1(com.renrivia.game.databinding.ListTipsBinding list1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList3(com.renrivia.game.databinding.ListTipsBinding list3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mClick is read once, so every view below receives the same listener even if setClick
        // runs meanwhile.
        android.view.View.OnClickListener click = mClick;
        FragmentKeyboardStorage2BindingImpl.OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0x30 combines click 0x10 and full-invalidate 0x20. For example, setClick alone leaves
        // 0x10, 0x10 & 0x30 = 0x10, so the listener is rebuilt.
        if ((dirtyFlags & 0x30L) != 0) {
            // read click::onClick
            if (click != null) {
                // The wrapper is created once and then reused, so later passes only swap its
                // delegate.
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new FragmentKeyboardStorage2BindingImpl.OnClickListenerImpl();
                }
                // setValue returns the wrapper only for a non-null delegate. A null click skips
                // this block and keeps the local null, so the views below get a null listener.
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // All eight views share one handler, which can tell them apart only by the View it is
        // passed.
        if ((dirtyFlags & 0x30L) != 0) {
            this.btnComplete.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnCustomKeyboard.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnManager.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnSearch.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnSearchAction.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnUpload.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvCancelSearch.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        // Children are bound after this binding's own listeners.
        executeBindingsOn(list1);
        executeBindingsOn(list2);
        executeBindingsOn(list3);
        executeBindingsOn(list4);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Delegate, replaced on each pass that sees a non-null click.
         */
        private android.view.View.OnClickListener value;

        /**
         * Returning null for a null delegate lets the result go straight to setOnClickListener to
         * clear it.
         */
        public FragmentKeyboardStorage2BindingImpl.OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards to the delegate; views get this wrapper only after a setValue with a non-null
         * value.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): list2
        flag 1 (0x2L): list4
        flag 2 (0x4L): list1
        flag 3 (0x8L): list3
        flag 4 (0x10L): click
    flag mapping end*/
}
