/*
 * Links the game screen's inflated views to the fields of ActivityGameBinding and tracks whether a
 * rebind is pending. The public constructor has mapBindings fill a 15-slot array from the id
 * table. The private constructor then casts each slot into a parent field, and invalidateAll marks
 * the binding dirty and asks for a rebind. executeBindings only clears the flags, so no view
 * property is set here.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ActivityGameBindingImpl extends ActivityGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 14 ids below fill slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stream_root, 1);
        sViewsWithIds.put(R.id.fragment_content, 2);
        sViewsWithIds.put(R.id.mouse_keyboard_view, 3);
        sViewsWithIds.put(R.id.mouse_view, 4);
        sViewsWithIds.put(R.id.virtual_keyboard_float_view, 5);
        sViewsWithIds.put(R.id.mask_view, 6);
        sViewsWithIds.put(R.id.float_ball, 7);
        sViewsWithIds.put(R.id.welfare_float_ball, 8);
        sViewsWithIds.put(R.id.iv_welfare_float_ball, 9);
        sViewsWithIds.put(R.id.ic_welfare_float_ball_close, 10);
        sViewsWithIds.put(R.id.ll_recommend_plan, 11);
        sViewsWithIds.put(R.id.ic_icon, 12);
        sViewsWithIds.put(R.id.btn_use, 13);
        sViewsWithIds.put(R.id.ic_close, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is the highest slot, 14, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent parameter at the same position. For example,
        // R.id.btn_use sits in slot 13, so bindings[13] becomes the first TextView argument. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (com.renrivia.game.ui.floatball.FloatingBallView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.webkit.WebView) bindings[6]
            , (com.renrivia.game.ui.floatball.FloatMouseKeyboardView) bindings[3]
            , (com.renrivia.game.ui.view.vmouse.VirtualMouseView) bindings[4]
            , (com.renrivia.game.ui.view.DraggableViewGroup) bindings[1]
            , (com.renrivia.game.ui.floatball.VirtualKeyboardFloatView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones, so the binding already reads as dirty. This
                // replaces that with a single bit, which still makes hasPendingBindings true.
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
        // Only id 3 is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        // 3 is the binding variable id of "click"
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
        this.mClick = Click;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings turns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
