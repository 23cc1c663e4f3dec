/*
 * Concrete binding for activity_pay, which includes the title_bar layout as a child binding.
 * mapBindings fills a 17-slot array: slot 0 is the root LinearLayout, slot 1 the included
 * TitleBarBinding, and slots 2 to 16 the views named in sViewsWithIds. The child is registered as
 * local field 0, so its changes set dirty bit 0x1, while invalidateAll uses bit 0x2. Invalidation,
 * pending checks, the lifecycle owner and executeBindings all reach the child too, so the two
 * rebind together.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityPayBindingImpl extends ActivityPayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 matches the bindings array size. The entry below says the view at slot 0 holds
        // one include named title_bar, stored at slot 1 and inflated from R.layout.title_bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds.put(R.id.agreement_check, 2);
        sViewsWithIds.put(R.id.alipay, 3);
        sViewsWithIds.put(R.id.coupon_use, 4);
        sViewsWithIds.put(R.id.coupon_use_desc, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.pd_coupon, 7);
        sViewsWithIds.put(R.id.pd_goods_desc, 8);
        sViewsWithIds.put(R.id.pd_goods_desc_title, 9);
        sViewsWithIds.put(R.id.pd_goods_name, 10);
        sViewsWithIds.put(R.id.pd_goods_org_prices, 11);
        sViewsWithIds.put(R.id.pd_goods_price, 12);
        sViewsWithIds.put(R.id.pd_goods_term, 13);
        sViewsWithIds.put(R.id.pd_pay_button, 14);
        sViewsWithIds.put(R.id.pd_pay_tips, 15);
        sViewsWithIds.put(R.id.wechatPay, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root, plus the include, plus the 15 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the included title bar. The casts follow
        // the slot numbers above, so a type mismatch in the layout throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.renrivia.game.databinding.TitleBarBinding) bindings[1]
            , (android.widget.RadioButton) bindings[16]
            );
        // Makes this binding the container of pdTitle, so the child's rebind requests and changes
        // are routed through this binding as local field 0.
        setContainedBinding(this.pdTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it and just forces a rebind, while bit 0x1 is
                // reserved for changes in pdTitle.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the title bar's views.
        pdTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts, so this returns true even when only the title bar
        // still needs a rebind.
        if (pdTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and ignored, because the layout declares no variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title bar observes with the same lifecycle owner as this binding.
        pdTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is pdTitle, as reserved by the field count of 1.
                return onChangePdTitle((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePdTitle(TitleBarBinding PdTitle, int fieldId) {
        // Only an all-fields change marks bit 0x1; a change to any single field of the child
        // returns false and leaves this binding clean.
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
            // Example: after construction the flags hold 0x2, and a BR._all change in the title
            // bar raises them to 0x3; this line resets them to 0.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass after the flags are cleared; this
        // binding itself updates no views.
        executeBindingsOn(pdTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pdTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
