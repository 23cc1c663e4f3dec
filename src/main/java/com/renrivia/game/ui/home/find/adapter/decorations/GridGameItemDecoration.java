/*
 * Sets left and right insets for grid cells from the span count. Position 0, and views without an
 * adapter position (-1), keep the default offsets.
 */
package com.renrivia.game.ui.home.find.adapter.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.wheel.R;

import org.zalrilor.lib.util.RsUtil;

public class GridGameItemDecoration extends RecyclerView.ItemDecoration {

    private int dp_16 = (int) RsUtil.getDimen(R.dimen.sw_16dp);
    private int mSpanCount;

    public GridGameItemDecoration(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int postion = parent.getChildAdapterPosition(view);
        if(postion <= 0){
            return;
        }
        // With spanCount 2, positions 2, 4 and so on get left 0 and right dp_16. Positions 1, 3
        // and so on get left dp_16 and right dp_16 / 2.
        if(postion % mSpanCount == 0){///每一排的最后一个Item
            outRect.right = dp_16;
            outRect.left = 0;
        }else{
            outRect.right = dp_16 / 2;
            outRect.left = dp_16;
        }
    }
}
