/*
 * Caps a RecyclerView's height once its adapter holds more than two items, forcing a fixed 270 dp
 * height in that case and leaving smaller lists to size themselves.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.zalrilor.lib.util.DensityUtil;

/**
 * @description: 自定义recyclerview最大高度
 */
public class MaxHeightRecyclerView extends RecyclerView {


    public int maxHeight = -1;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight(context);
    }

    private void initMaxHeight(Context context) {
        // Converted to pixels once per construction, so the cap follows the density of the context
        // the view was built with.
        maxHeight = DensityUtil.dpToPx(270f, context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMaxHeight(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        Adapter adapter = getAdapter();
        // With no adapter, or with 0 to 2 items, the parent's spec passes through unchanged. With
        // three or more, the height becomes exactly maxHeight even when the items would fit in
        // less.
        if (adapter != null && adapter.getItemCount() > 2) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);

    }
}
