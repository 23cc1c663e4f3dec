/*
 * Routes one click listener, set through setClick or as binding variable 3, to seven views of a
 * RelativeLayout-rooted screen. setClick stores the listener, sets dirty bit 0x1 and schedules a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the bits under this
 * object's lock, wraps the listener in a reused OnClickListenerImpl and assigns it to close,
 * collect, delete, edit, root, tvUpload and use. The other five child views are only looked up by
 * id and get no binding.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ActivityPreviewKeyboardBindingImpl extends ActivityPreviewKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id take slots 8 to 12, while the root holds slot 0 and the seven
        // listener targets fill slots 1 to 7.
        sViewsWithIds.put(R.id.menu_background_image, 8);
        sViewsWithIds.put(R.id.menu_background_tint, 9);
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.author, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private OnClickListenerImpl clickListener;

    public ActivityPreviewKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            );
        this.close.setTag(null);
        this.collect.setTag(null);
        this.delete.setTag(null);
        this.edit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.root.setTag(null);
        this.tvUpload.setTag(null);
        this.use.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the click variable, the same id passed to notifyPropertyChanged in setClick; any
        // other id returns false and is ignored.
        if (3 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // The listener is stored before the bit is set, so a pass started by the rebind reads the
        // new value.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are notified before the rebind that applies the listener is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and then zeroed under the lock, so a setClick that arrives during a
            // pass marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        com.renrivia.game.databinding.ActivityPreviewKeyboardBindingImpl.OnClickListenerImpl clickImpl = null;

        // Mask 0x3 covers both a new listener (0x1) and a full refresh (0x2). Example: after
        // setClick(l) the flags are 0x1, 0x1 & 0x3 is 1, and l is wrapped and applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                com.renrivia.game.databinding.ActivityPreviewKeyboardBindingImpl.OnClickListenerImpl clickListener = this.clickListener;

                // One wrapper is created lazily and reused across passes; setValue only swaps its
                // target.
                if (clickListener == null) {
                    clickListener = new com.renrivia.game.databinding.ActivityPreviewKeyboardBindingImpl.OnClickListenerImpl();
                    this.clickListener = clickListener;
                }
                clickImpl = clickListener.setValue(click);
            }
        }
        // When click is null, clickImpl stays null and every target's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.close.setOnClickListener(clickImpl);
            this.collect.setOnClickListener(clickImpl);
            this.delete.setOnClickListener(clickImpl);
            this.edit.setOnClickListener(clickImpl);
            this.root.setOnClickListener(clickImpl);
            this.tvUpload.setOnClickListener(clickImpl);
            this.use.setOnClickListener(clickImpl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets callers pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tap with the view that was tapped, so one listener can tell the seven
            // targets apart.
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
