/*
 * Sets horizontal spacing for the items of a RecyclerView row. The first item gets the 16dp
 * dimension on its left and the given gap on its right, the last item gets 16dp on its right, and
 * every other item gets only the given gap on its right.
 */
package com.renrivia.game.ui.home.find.adapter.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.wheel.R;

import org.zalrilor.lib.util.RsUtil;

public class GameItemDecoration extends RecyclerView.ItemDecoration {
    private int dp_16 = (int) RsUtil.getDimen(R.dimen.sw_16dp);
    private int rightMargin;

    public GameItemDecoration(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(adapter == null){
            return;
        }
        // If the list holds a single item, position 0 matches the first branch, so that item gets
        // the given gap on its right and not the 16dp end.
        int position = parent.getChildAdapterPosition(view);
        int size = parent.getAdapter().getItemCount();
        if(position == 0){///第一个Item
            outRect.left = dp_16;
            outRect.right = rightMargin;
        }else if(position == --size){
            outRect.right = dp_16;
        }else{
            outRect.right = rightMargin;
        }
    }
}
