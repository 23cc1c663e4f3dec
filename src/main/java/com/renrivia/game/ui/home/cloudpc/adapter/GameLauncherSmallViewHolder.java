/*
 * Binds a quick-start game entry into the small launcher layout, showing its name, a rounded icon
 * and an edit action button. The flag passed in by the adapter decides which icon the action
 * button shows and what value a tap on it reports. refresh fills the views and then installs both
 * tap handlers, which read the shared listener field at tap time.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemGameLauncherSmallBinding;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameLauncherSmallViewHolder extends BaseBindingAdapter.BaseViewHolder<ItemGameLauncherSmallBinding> {

    private int space = -1;
    private int flag;//0=云电脑 即默认、1.编辑用户、2.编辑全部游戏
    /**
     * Number of columns assumed by the spacing calculation.
     */
    private int count=5;

    public GameLauncherSmallViewHolder(ViewGroup parent, int layoutResId,int flag) {
        super(parent, layoutResId);
        this.flag = flag;
        if (flag == 0) {
            int itemsWidth=DensityUtil.dp2px(66)*count;
            int minSpace= DensityUtil.dp2px(22);
            // Only computed in cloud PC mode, otherwise it stays -1. The gap is the screen width
            // minus five 66 dp items and a 22 dp margin, split over the four gaps between columns.
            // At 3 px per dp on a 1080 px screen this is (1080 - 990 - 66) / 4 = 6 px. Narrower
            // screens can make it negative.
            space = (DensityUtil.getScreenWidth(parent.getContext())-itemsWidth-minSpace) / (count - 1);
        }
    }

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
            // A non-matching item skips all of this and leaves the recycled view's old content and
            // handlers.
            this.initListener(quickStartGameBean, position);
        }
    }

    private void initListener(QuickStartGameBean.GamelistBean quickStartGameBean, int position) {
        // 正负号点击事件
        binding.gameItemAction.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (clickListener != null) {
                    // The action tap reports the mode flag, while a container tap reports 0. This
                    // lets the listener tell an edit tap from an open tap, except in mode 0, where
                    // both report 0.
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
        if (position % count != count - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.gameContainer.getLayoutParams();
            layoutParams.rightMargin = space;
            binding.gameContainer.setLayoutParams(layoutParams);
        }
    }
}
