/*
 * Declares the typed view handles for the fragment_find_list layout: an included empty-state
 * binding, a RecyclerView and the SmartRefreshLayout. All three are final and set once by the
 * subclass constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_find_list. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that take it. bind wraps a view already inflated
 * from that layout instead of creating one.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

@SuppressWarnings("unchecked")
public abstract class FragmentFindListBinding extends ViewDataBinding {
    /**
     * Holds the binding object of an included layout rather than a plain View, so its own bindings
     * are run through this outer binding.
     */
    @NonNull
    public final ItemEmptyBinding tabEmpty;
    @NonNull
    public final RecyclerView tabRec;
    @NonNull
    public final SmartRefreshLayout tabRefreshLayout;

    protected FragmentFindListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemEmptyBinding tabEmpty, RecyclerView tabRec, SmartRefreshLayout tabRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
            this.tabEmpty = tabEmpty;
        this.tabRec = tabRec;
        this.tabRefreshLayout = tabRefreshLayout;
    }

    @NonNull
    public static FragmentFindListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFindListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the inflated view gets root's layout params but is not added to
        // root.
        return ViewDataBinding.<FragmentFindListBinding>inflateInternal(
                inflater, R.layout.fragment_find_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFindListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the view is inflated detached and without parent layout params.
        return ViewDataBinding.<FragmentFindListBinding>inflateInternal(
                inflater, R.layout.fragment_find_list, null, false, component);
    }

    public static FragmentFindListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFindListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFindListBinding)bind(component, view, R.layout.fragment_find_list);
    }
}
