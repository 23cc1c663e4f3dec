/*
 * Maps the inflated activity_card_info tree into numbered slots, then exposes those slots through
 * the typed fields of ActivityCardInfoBinding. The static tables tell mapBindings where each view
 * lands. Slot 0 is the root LinearLayout, slot 1 is the included title_bar binding, and slots 2 to
 * 5 are the views that carry ids. The binding keeps no variables of its own. Its only observed
 * state is the included title binding. mDirtyFlags, read and written only while holding the lock
 * on this, records pending work: bit 0x1 means the title reported a change, and bit 0x2 means
 * everything was invalidated. executeBindings clears the flags and then rebinds the title.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityCardInfoBindingImpl extends ActivityCardInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size, 6, must match the slot count passed to mapBindings: one root, one include and
        // four views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Index 0 says the include lives under the root view. The title_bar layout is inflated
        // into slot 1, which is why the constructor reads bindings[1] as a TitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        // Maps each view id to its slot. For example, R.id.tv_time maps to 5 and is later read
        // back as bindings[5] and cast to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_period, 2);
        sViewsWithIds.put(R.id.recycler_time, 3);
        sViewsWithIds.put(R.id.tv_period, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an Object[6]. The private constructor
        // unpacks that array, so the slot numbers in the static tables and the indexes used below
        // must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, which is the included title binding. It is observed as local
        // field id 0, the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.renrivia.game.databinding.TitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the parent of the included title binding, so the two are treated as a
        // single unit.
        setContainedBinding(this.couponTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root view. The root's reference is kept in
        // mboundView0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules a first pass, so nothing relies on the
        // all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them. Any pending 0x1 bit is
                // replaced by 0x2, which already implies a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included title, so a full rebind reaches it too.
        couponTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (couponTitle.hasPendingBindings()) {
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
        // Forwards the owner to the included title binding, so both bindings always use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        couponTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponTitle((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponTitle(TitleBarBinding CouponTitle, int fieldId) {
        // Only a BR._all notification from the title sets bit 0x1 and reports true. Any other
        // field id returns false, and no rebind is triggered from here.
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
        // Takes the flags and zeroes them under the lock. A change that arrives while this pass is
        // running therefore sets fresh bits for the next pass instead of being lost. The pass
        // itself only rebinds the included title, because this layout binds no values of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(couponTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
