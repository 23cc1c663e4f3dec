/*
 * Compact variant of the time-card row: every expiry is parsed as a date only and reformatted
 * through DateUtil for display. The alert icon needs two things at once: five or fewer truncated
 * days before expiry, counted from mCurrentTime (which defaults to construction time), and a card
 * type of 1.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.TimeCardInfo;
import com.renrivia.game.databinding.ItemCardInfoSmallBinding;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import java.util.concurrent.TimeUnit;

import org.zalrilor.lib.util.DateUtil;

public class CardSmallAdapter extends BaseBindViewRecycleAdapter<ItemCardInfoSmallBinding, TimeCardInfo> {
    private long mCurrentTime;

    public CardSmallAdapter (Context context) {
        super(context);
        mCurrentTime = System.currentTimeMillis();
    }

    public void setCurrentTime(long time){
        mCurrentTime = time;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card_info_small;
    }

    @Override
    protected boolean ignoreItemClickListener(int viewType) {

        return true;
    }

    @Override
    protected void bindViewConvert(ItemCardInfoSmallBinding binding, TimeCardInfo item, int position) {
        binding.itemTitle.setText(item.getGoodsName());
        Long endTime = TimeUtil.getMilliFormStr(item.getExpDate(), "yyyy-MM-dd");
        binding.itemEndTime.setText("到期时间：" + DateUtil.formatYearAndDay(endTime));
        long l = endTime - mCurrentTime;
        long day = TimeUnit.MILLISECONDS.toDays(l);
        // Every branch sets the icon's visibility, so a recycled row cannot keep a stale icon. For
        // example, type 2 with 3 days left stays hidden.
        if(day <= 5) {
            if (item.getType() == 1) {
                binding.statusIconOfCycle.setVisibility(View.VISIBLE);
            } else {
                binding.statusIconOfCycle.setVisibility(View.INVISIBLE);
            }
        }else {
            binding.statusIconOfCycle.setVisibility(View.INVISIBLE);

        }

    }

}
