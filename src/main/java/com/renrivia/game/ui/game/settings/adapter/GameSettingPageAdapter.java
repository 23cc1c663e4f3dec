/*
 * Builds the three setting pages ahead of time and serves them to a ViewPager. init must run
 * first: it inflates each layout in pageIds order, sets up the combination page's button grid, and
 * caches every binding. Until then getCount reports zero and the two getters return null. The
 * getters pick bindings by position, so they depend on that order. instantiateItem reuses the
 * cached root views instead of inflating new ones, so each page keeps its state across pager
 * recycling.
 */
package com.renrivia.game.ui.game.settings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.renrivia.game.R;
import com.renrivia.game.databinding.LayoutStreamSettingCombinationBinding;
import com.renrivia.game.databinding.LayoutStreamSettingControlBinding;
import com.renrivia.game.databinding.LayoutStreamSettingFrameBinding;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class GameSettingPageAdapter extends PagerAdapter {
    /**
     * Filled only by init, in pageIds order: index 0 holds the control page, 1 the frame page, 2
     * the combination page.
     */
    private List<ViewDataBinding> mCacheViews = new ArrayList<>();
    private int[] pageIds = {R.layout.layout_stream_setting_control, R.layout.layout_stream_setting_frame, R.layout.layout_stream_setting_combination};

    public void init(Activity context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        for (int pageId : pageIds) {
            // Inflated without a parent; the root is attached later by instantiateItem.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, pageId, null, false);
            // Only the combination page needs extra setup, which is giving its list an adapter.
            if (viewDataBinding instanceof LayoutStreamSettingCombinationBinding) {
                RecyclerView recyclerView = ((LayoutStreamSettingCombinationBinding) viewDataBinding).combinationRec;
                initCombinationButton(context, recyclerView);
            }
            mCacheViews.add(viewDataBinding);
        }
    }

    public LayoutStreamSettingControlBinding getControlView() {
        // Returns null until init has cached a binding for every page.
        if (mCacheViews.size() < pageIds.length) {
            return null;
        }
        // The cast holds only while the control layout stays first in pageIds.
        return (LayoutStreamSettingControlBinding) mCacheViews.get(0);
    }

    public LayoutStreamSettingFrameBinding getFrameView() {
        if (mCacheViews.size() < pageIds.length) {
            return null;
        }
        return (LayoutStreamSettingFrameBinding) mCacheViews.get(1);
    }

    private void initCombinationButton(Activity context, RecyclerView recyclerView) {
        // 组合按键
        CombinationButtonAdapter combinationButtonAdapter = new CombinationButtonAdapter(new ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int pos) {
                // The tapped label text itself is passed on as the key to handle.
                SettingControl.getInstance().handlerKey(item, true);
            }
        });
        // Three columns, so the five buttons lay out as a row of three and a row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(combinationButtonAdapter);
    }


    @Override
    public int getCount() {
        return mCacheViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the root view itself as the page key, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mCacheViews.get(position).getRoot();
        // A cached view may still be attached to an earlier container, and adding a view that has
        // a parent throws IllegalStateException, so it is detached first.
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Only detaches the view; the binding stays cached for the next instantiateItem.
        container.removeView(view);
    }
}
