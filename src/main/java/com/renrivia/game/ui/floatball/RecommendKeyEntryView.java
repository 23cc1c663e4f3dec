/*
 * Builds its layout in code: a white title, then a row whose weighted HorizontalScrollView holds
 * the game icons, with the "more" text fixed at the right. The constructor only builds empty
 * views, so nothing is clickable until setData runs. setData fills the icon container from a list
 * of MatchGameBean and wires each tap to the OnRecCallback. All click handlers go through
 * OnFilterClickListener.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.MatchGameBean;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.util.List;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Entry to the recommended key layouts of the games matched to the running one: a title, one icon
 * per game (a tap uses that game's recommended layout) and a "more" entry that opens the key
 * layout list for the game, or for all games when there are several.
 */
public class RecommendKeyEntryView extends LinearLayout {

    /**
     * Implemented by the owner of the view; both calls carry a game id taken from
     * MatchGameBean.getId.
     */
    public interface OnRecCallback {
        /**
         * Open the key layout list; id is the game to show, or 0 for no particular game.
         */
        void onSelectClick(int id);

        /**
         * Use the recommended key layout of the game with this id.
         */
        void onUse(int id);
    }

    /**
     * Holds only the icons and is cleared on each setData; the title and "more" views are built
     * once, in the constructor.
     */
    private final LinearLayout mGameContainer;
    private final TextView mMoreView;

    public RecommendKeyEntryView(Context context) {
        this(context, null);
    }

    public RecommendKeyEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendKeyEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.ui2_recommend_key_title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DensityUtil.dp2px(8, context);
        addView(row, rowParams);

        // The icons scroll when there are more than fit; "more" stays at the end of the row.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        mGameContainer = new LinearLayout(context);
        mGameContainer.setOrientation(HORIZONTAL);
        scrollView.addView(mGameContainer);
        // Width 0 with weight 1 gives the scroll view whatever space the "more" text leaves, so a
        // long icon list scrolls instead of pushing "more" off the row.
        row.addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mMoreView = new TextView(context);
        mMoreView.setText(R.string.ui2_recommend_key_more);
        mMoreView.setTextColor(Color.parseColor("#AEEE3F"));
        mMoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        int padding = DensityUtil.dp2px(8, context);
        // There is no right padding, so the text lines up with the row's right edge while its tap
        // area still grows on the other three sides.
        mMoreView.setPadding(padding, padding, 0, padding);
        row.addView(mMoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the games and routes the taps to callback. Each call replaces the previous games.
     */
    public void setData(List<MatchGameBean> games, final OnRecCallback callback) {
        // Clearing first keeps repeated calls from stacking icons.
        mGameContainer.removeAllViews();
        if (games == null || games.isEmpty()) {
            // With no games, the old "more" listener is dropped so it cannot fire with a stale id.
            mMoreView.setOnClickListener(null);
            return;
        }
        // Icons are 40 dp squares with 10 dp between them, converted to pixels once per call.
        int size = DensityUtil.dp2px(40, getContext());
        int margin = DensityUtil.dp2px(10, getContext());
        for (final MatchGameBean game : games) {
            ImageView iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AppImageLoad.loadImgRound(iconView, game.getIcon(), 8);
            iconView.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    // The callback may be null, in which case icon taps do nothing.
                    if (callback != null) {
                        callback.onUse(game.getId());
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            mGameContainer.addView(iconView, params);
        }
        // With one game the list opens at that game; with several it opens without a target.
        final int selectId = games.size() == 1 ? games.get(0).getId() : 0;
        // For example, games with ids 7 and 9 give selectId 0, and a single game with id 7 gives
        // 7; the value is fixed when setData runs.
        mMoreView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (callback != null) {
                    callback.onSelectClick(selectId);
                }
            }
        });
    }
}
