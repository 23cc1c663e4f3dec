/*
 * Shows five fixed labels in a list, each with the icon at the same index in resIds. The
 * constructor loads the labels, and convert sets each row's icon and text, so the labels and
 * resIds must stay in the same order and length. Clicks go to the listener handed to the base
 * class.
 */
package com.renrivia.game.ui.game.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.util.Arrays;

import org.zalrilor.lib.util.click.ItemClickListener;

public class CombinationButtonAdapter extends BaseRecycleAdapter<String> {
    /**
     * Index-aligned with the labels in the constructor; a label without an icon here would index
     * past the end.
     */
    private int[] resIds = {
            R.mipmap.ic_input_method,
            R.mipmap.ic_switch_app,
            R.mipmap.ic_task_manager,
            R.mipmap.ic_game_menu,
            R.mipmap.ic_return_home};

    public CombinationButtonAdapter(ItemClickListener<String> listener) {
        super(listener);
        refreshData(Arrays.asList("切换输入法", "切换应用", "任务管理器", "游戏菜单", "回到桌面"));
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_combination_button;
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int lastPos) {
        // Any failure here, such as a missing view or an out-of-range index, is printed and leaves
        // that row unfilled.
        try {
            ImageView imageView = holder.findView(R.id.input_method);
            TextView textView = holder.findView(R.id.input_method_text);
            imageView.setImageResource(resIds[lastPos]);
            textView.setText(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
