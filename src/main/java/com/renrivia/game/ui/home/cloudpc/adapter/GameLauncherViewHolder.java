/*
 * Binds a quick-start game entry into a launcher item whose layout comes from the adapter's
 * binding item. The item shows the game's name, a rounded icon and an edit action button. The flag
 * passed in by the adapter picks the action icon and the value reported on an action tap. refresh
 * fills the views and then installs the container and action handlers, which read the shared
 * listener field when tapped.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemGameLauncherBinding;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameLauncherViewHolder extends BaseBindingAdapter.BaseViewHolder<ItemGameLauncherBinding> {

    private int space = -1;
    /**
     * Also decides whether the constructor computes the column gap.
     */
    private int flag;//0=云电脑 即默认、1.编辑用户、2.编辑全部游戏

    /**
     * Column count used to split the screen width.
     */
    private int count=5;

    public GameLauncherViewHolder(ViewGroup parent, BaseBindingAdapter.BindingItem bindingItem, int flag) {
        super(parent, bindingItem.getLayoutId());
        this.flag = flag;
        //如何等分布局
        if (flag == 0) {
            int itemsWidth=DensityUtil.dp2px(66)*count;
            //设置第5个item的右边距
            int minSpace= DensityUtil.dp2px(22);
            //矫正后的间距
            space = (DensityUtil.getScreenWidth(parent.getContext())-itemsWidth-minSpace) / (count - 1);
        }
    }

    /**
     * Read at tap time rather than at bind time, so it can be replaced after binding.
     */
    private GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener;

    public void setClickListener(GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void refresh(int position) {
        super.refresh(position);
        Object item = getItem(position);

        if (item instanceof QuickStartGameBean.GamelistBean) {
            QuickStartGameBean.GamelistBean quickStartGameBean = (QuickStartGameBean.GamelistBean) item;
            binding.gameItemName.setText(quickStartGameBean.getGameName());
            AppImageLoad.loadImgRound(binding.gameItemIc,
                    quickStartGameBean.getPicAddress(),16);
            //编辑模式
            if (flag == GameLauncherAdapter.QUICK_START_USER) {
                binding.gameItemAction.setImageResource(R.mipmap.ic_edit_reduce);
                binding.gameItemAction.setVisibility(quickStartGameBean.isShowReduceLogo() ?
                        View.VISIBLE : View.INVISIBLE);
            } else if (flag == GameLauncherAdapter.QUICK_START_ALL) {
                binding.gameItemAction.setImageResource(R.mipmap.ic_edit_increase);
                binding.gameItemAction.setVisibility(quickStartGameBean.isShowIncreaseLogo() ? View.VISIBLE : View.INVISIBLE);
            }
            // 按钮是否可点击
            binding.gameItemAction.setEnabled(quickStartGameBean.isEnableClick());
            binding.gameItemAction.setAlpha(quickStartGameBean.isEnableClick()? 1f:0.5f);
            // Handlers are reinstalled on every bind so the taps report the current item and
            // position. An item of another type skips binding and keeps the old handlers.
            this.initListener(quickStartGameBean, position);
        }
    }

    private void initListener(QuickStartGameBean.GamelistBean quickStartGameBean, int position) {
        // 正负号点击事件
        binding.gameItemAction.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (clickListener != null) {
                    // An action tap reports the mode flag (1 or 2), and a container tap below
                    // reports 0. In mode 0 both taps report 0.
                    clickListener.onItemClick(quickStartGameBean, flag, position);
                }
            }
        });
        //绑定事件
        binding.gameContainer.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(quickStartGameBean, 0,
                            position);
                }
            }
        });
    }

    private void newRequestLayout(int position) {

        if (position % count != count - 1) {//不为第5项-》设标边距

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.gameContainer.getLayoutParams();
            layoutParams.rightMargin = space;
            LogUtils.LOGI("dev.tag", "GameLauncherViewHolder.newRequestLayout." + (position % count));
            binding.gameContainer.setLayoutParams(layoutParams);
        }

    }
}
