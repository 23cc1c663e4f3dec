/*
 * Holds no variables of its own and coordinates four included layout bindings. The constructor
 * maps the view tree, registers each included binding as a child and schedules a first pass. After
 * that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to
 * all four children. A change reported by a child sets that child's dirty bit through
 * onFieldChange. The next executeBindings clears every bit and runs each child's pending bindings.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class FragmentCloudPcBindingImpl extends FragmentCloudPcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Entry 0 is the root, whose includes land in slots 2, 4 and 5; entry 1 is
        // the NestedScrollView, whose single include lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_cloud_pc_title", "include_cloudpc_runing", "include_cloudpc_onhook"},
            new int[] {2, 4, 5},
            new int[] {com.renrivia.game.R.layout.layout_cloud_pc_title,
                com.renrivia.game.R.layout.include_cloudpc_runing,
                com.renrivia.game.R.layout.include_cloudpc_onhook});
        sIncludes.setIncludes(1, 
            new String[] {"layout_cloud_pc_inner"},
            new int[] {3},
            new int[] {com.renrivia.game.R.layout.layout_cloud_pc_inner});
        // Slot 6 is the only view located by id; slots 0 and 1 are the root and the scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pc_refreshLayout, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    public FragmentCloudPcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observer slot to each included binding, matching
        // cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.renrivia.game.databinding.IncludeCloudpcOnhookBinding) bindings[5]
            , (com.renrivia.game.databinding.LayoutCloudPcInnerBinding) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renrivia.game.databinding.LayoutCloudPcTitleBinding) bindings[2]
            , (com.renrivia.game.databinding.IncludeCloudpcRuningBinding) bindings[4]
            );
        // Links the child to this binding so that a rebind the child requests is routed through
        // this parent.
        setContainedBinding(this.hookContainer);
        setContainedBinding(this.innerView);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.pcRoot.setTag(null);
        setContainedBinding(this.pcTitle);
        setContainedBinding(this.runContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies outside the four child bits, so it flags a full refresh without
                // marking any child as changed. Each child is then invalidated as well.
                mDirtyFlags = 0x10L;
        }
        pcTitle.invalidateAll();
        innerView.invalidateAll();
        runContainer.invalidateAll();
        hookContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then each child in turn, and returns at the first one with
        // pending work.
        if (pcTitle.hasPendingBindings()) {
            return true;
        }
        if (innerView.hasPendingBindings()) {
            return true;
        }
        if (runContainer.hasPendingBindings()) {
            return true;
        }
        if (hookContainer.hasPendingBindings()) {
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
        // Passes the same owner to all four children, so any lifecycle-aware observation inside
        // them follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pcTitle.setLifecycleOwner(lifecycleOwner);
        innerView.setLifecycleOwner(lifecycleOwner);
        runContainer.setLifecycleOwner(lifecycleOwner);
        hookContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 is pcTitle, 1 runContainer, 2 innerView and 3
        // hookContainer, with dirty bits 0x1, 0x2, 0x4 and 0x8 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangePcTitle((com.renrivia.game.databinding.LayoutCloudPcTitleBinding) object, fieldId);
            case 1 :
                return onChangeRunContainer((com.renrivia.game.databinding.IncludeCloudpcRuningBinding) object, fieldId);
            case 2 :
                return onChangeInnerView((com.renrivia.game.databinding.LayoutCloudPcInnerBinding) object, fieldId);
            case 3 :
                return onChangeHookContainer((com.renrivia.game.databinding.IncludeCloudpcOnhookBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePcTitle(com.renrivia.game.databinding.LayoutCloudPcTitleBinding PcTitle, int fieldId) {
        // Only fieldId 0 marks the child dirty and returns true; any other id returns false and
        // sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunContainer(com.renrivia.game.databinding.IncludeCloudpcRuningBinding RunContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInnerView(com.renrivia.game.databinding.LayoutCloudPcInnerBinding InnerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHookContainer(com.renrivia.game.databinding.IncludeCloudpcOnhookBinding HookContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, child bits included, because this binding has no expressions of its
        // own; the children below do the work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of each child in a fixed order.
        executeBindingsOn(pcTitle);
        executeBindingsOn(innerView);
        executeBindingsOn(runContainer);
        executeBindingsOn(hookContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pcTitle
        flag 1 (0x2L): runContainer
        flag 2 (0x4L): innerView
        flag 3 (0x8L): hookContainer
        flag 4 (0x10L): null
    flag mapping end*/
}
