/*
 * Vertical tab strip: a FrameLayout holding a vertical LinearLayout of inflated tab rows, with one
 * 52dp highlight view kept beneath it that slides to the chosen row. addTab inflates a row,
 * appends it and its holder to tabViews, and wires its click to selectTab. selectTab moves the
 * highlight by translationY, recolors titles and icons through updateTabColors, and notifies the
 * listener. Row positions come from layout, so selection is re-posted until the row has been
 * measured. While setTabLayoutEnable has turned the flag off, selectTab ignores every call.
 */
package com.renrivia.game.ui.floatball.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.comm.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabLayout extends FrameLayout {
    private LinearLayout tabContainer;
    private View indicator; // 选中背景，放在列表下层

    private int selectedColor = Color.parseColor("#AEEE3F");
    private int normalColor = Color.WHITE;

    /**
     * Rows are only ever appended, so an index in this list equals the row's position in
     * tabContainer and the index passed to the listener.
     */
    private final List<TabViewHolder> tabViews = new ArrayList<>();
    private int selectedIndex = 0; // 默认选中第一个

    //动态切换时使用
    private boolean isEnableSelect = true;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Children may draw past this layout's bounds, so the highlight is not cut off when it
        // sits near an edge.
        setClipChildren(false);
        // 1) 先创建并添加“列表”到最底层
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(tabContainer, lp);

        // 2) 再创建选中背景，并插入到最底层（index 0）
        indicator = new View(context);
        indicator.setBackgroundResource(R.drawable.bg_float_ball_menu_border);
        // Square size from the sw_52dp dimension, falling back to 52dp scaled by density if the
        // lookup throws.
        LayoutParams ip = new LayoutParams(
                getDimenPx(com.renrivia.wheel.R.dimen.sw_52dp, dp(52)),
                getDimenPx(com.renrivia.wheel.R.dimen.sw_52dp, dp(52))
        );
        ip.gravity = Gravity.CENTER_HORIZONTAL;
        // 关键：addView(view, 0)，让 indicator 一直在最底层
        addView(indicator, 0, ip);
        indicator.setVisibility(View.INVISIBLE); // 默认隐藏，选中后再显示
    }

    /** 传入文字和 icon 资源添加一个 tab */
    public void addTab(String title, int iconRes) {
        addTab(new TabItem(title, iconRes));
    }
    /**
     * Returns the internal list itself, so changes made through it also change what selectTab and
     * updateTabColors see.
     */
    public List<TabViewHolder> getTabs() {
        return tabViews;
    }
    public void addTab(TabItem item) {
        // Inflated with attachToRoot false so the row can be added below with its own
        // LayoutParams.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_vertical_tab_v2, tabContainer, false);
        ImageView icon = itemView.findViewById(R.id.tab_icon);
        TextView tvTitle = itemView.findViewById(R.id.tab_title);

        tvTitle.setText(item.text);
        // An iconRes of 0 means no icon; the ImageView is then GONE and updateTabColors skips
        // tinting it.
        if (item.iconRes != 0) {
            icon.setImageResource(item.iconRes);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        // Landscape rows get a fixed sw_65dp height (fallback 65dp); otherwise height 0 with
        // weight 1 splits the space evenly, e.g. four tabs in 400px get 100px each.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppConfig.IS_LANDSCAPE ? getDimenPx(com.renrivia.wheel.R.dimen.sw_65dp, dp(65)) : 0
        );
        if (!AppConfig.IS_LANDSCAPE) {
            param.weight = 1f;  // 平均分配高度
        }
        param.gravity = Gravity.CENTER;
        tabContainer.addView(itemView, param);

        // Read before the add, so the first tab gets 0 and each later tab its own position; the
        // click lambda keeps this value.
        final int index = tabViews.size();
        tabViews.add(new TabViewHolder(itemView, icon, tvTitle));

        itemView.setOnClickListener(v -> selectTab(index, true));

        // 如果是第一个 tab，延迟一帧，确保布局完成再初始化选中状态和背景位置
        if (tabViews.size() == 1) {
            // If the row is still unmeasured when this runs, selectTab posts again with anim
            // false, so the first placement then happens without animation.
            itemView.post(() -> selectTab(0, true));
        } else {
            // Later tabs only pick up colors for the current selection; the highlight and listener
            // are left untouched.
            updateTabColors(selectedIndex);
        }
    }

    public void selectTab(int index, boolean anim) {
        // Out-of-range indices return silently, as do all calls while selection is disabled,
        // including clicks and the first-tab post from addTab.
        if (index < 0 || index >= tabViews.size() || !isEnableSelect) return;
        TabViewHolder holder = tabViews.get(index);
        View itemView = holder.root;

        // A height of 0 means the row has not been laid out, so getTop would be wrong; the call
        // retries on the next frame without animation and keeps retrying until the row has a
        // height.
        if (itemView.getHeight() <= 0) {
            itemView.post(() -> selectTab(index, false));
            return;
        }

        // Set only once the row is measured, so a deferred call leaves the old index in place
        // until it succeeds.
        selectedIndex = index;

        // Centers the highlight on the row, e.g. top 130, row height 130 and highlight 52 give 130
        // + 39 = 169; the highlight's untranslated position is the top of this layout.
        float targetY = itemView.getTop() + (itemView.getHeight() - indicator.getHeight()) / 2f;
        indicator.animate()
                .translationY(targetY)
                .setDuration(anim ? 250 : 0)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        indicator.setVisibility(VISIBLE);

        // 更新文字和图标颜色
        updateTabColors(index);
        // Fires on every successful call, including re-selecting the current tab and the automatic
        // first selection.
        if (listener != null) listener.onSelected(index);
    }

    /**
     * Uses the passed index rather than the field; icons are tinted only while visible.
     */
    private void updateTabColors(int selectedIndex) {
        for (int i = 0; i < tabViews.size(); i++) {
            TabViewHolder tab = tabViews.get(i);
            int color = (i == selectedIndex) ? selectedColor : normalColor;
            tab.title.setTextColor(color);
            if (tab.icon.getVisibility() == VISIBLE) {
                tab.icon.setColorFilter(color);
            }
        }
    }

    public void setTabLayoutEnable(boolean bol) {
        // 启用/禁用 tab 选择，禁用时除第一个外的 tab 变半透明
        isEnableSelect = bol;
        for (int i = 0; i < tabViews.size(); i++) {
            TabViewHolder tab = tabViews.get(i);
            // Only alpha changes here; the click listeners stay attached, and selectTab drops
            // their calls through the flag.
            tab.root.setAlpha(bol || i ==0 ? 1f : 0.2f);
        }
    }


    /**
     * Kept per row so selectTab and updateTabColors reach the views without findViewById.
     */
    public static class TabViewHolder {
        final View root;
        final ImageView icon;
        final TextView title;

        TabViewHolder(View root, ImageView icon, TextView title) {
            this.root = root;
            this.icon = icon;
            this.title = title;
        }
    }

    public static class TabItem {
        public final String text;
        public final int iconRes;

        public TabItem(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }
    }

    public interface OnTabSelectedListener {
        void onSelected(int index);
    }

    /**
     * Holds at most one listener; a new call replaces it and null clears it.
     */
    private OnTabSelectedListener listener;

    public void setOnTabSelectedListener(OnTabSelectedListener l) {
        this.listener = l;
    }

    // ================= tools =================
    private int dp(float v) {
        float d = getResources().getDisplayMetrics().density;
        // Truncates toward zero, e.g. 65 at density 1.5 gives 97.
        return (int) (v * d);
    }

    private int getDimenPx(int dimenId, int fallbackPx) {
        // Any Throwable, including a missing resource, yields the fallback.
        try {
            return getResources().getDimensionPixelSize(dimenId);
        } catch (Throwable ignored) {
            return fallbackPx;
        }
    }
}
