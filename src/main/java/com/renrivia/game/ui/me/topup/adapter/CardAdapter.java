/*
 * Binds time-card rows with the card name, expiry text, a usage line and an alert icon shown when
 * a dated card is within five days of expiry. Days left are measured against mCurrentTime, which
 * starts at construction time and can be replaced through setCurrentTime. Each later bind reads
 * the new value.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.TimeCardInfo;
import com.renrivia.game.databinding.ItemCardInfoBinding;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import java.util.concurrent.TimeUnit;

public class CardAdapter extends BaseBindViewRecycleAdapter<ItemCardInfoBinding, TimeCardInfo> {
    private long mCurrentTime;

    public  CardAdapter (Context context) {
        super(context);
        mCurrentTime = System.currentTimeMillis();
    }

    public void setCurrentTime(long time){
        mCurrentTime = time;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card_info;
    }

    @Override
    protected boolean ignoreItemClickListener(int viewType) {

        return true;
    }

    @Override
    protected void bindViewConvert(ItemCardInfoBinding binding, TimeCardInfo item, int position) {
        binding.itemTitle.setText(item.getGoodsName());
        Long endTime = 0L;
        // Type 1 expiry strings are parsed as a date only, other types as a full date and time, so
        // each type uses its own pattern.
        if (item.getType() == 1) {
            endTime = TimeUtil.getMilliFormStr(item.getExpDate(), "yyyy-MM-dd");
        } else {
            endTime = TimeUtil.getMilliFormStr(item.getExpDate(), "yyyy-MM-dd HH:mm:ss");
        }
        binding.itemEndTime.setText("到期时间：" + item.getExpDate());
        // Cards without a start date show their begin~end window instead and never show the alert.
        if (TextUtils.isEmpty(item.getStartDate())) {
            binding.itemStartTime.setText("可用时间：("+item.getBeginTime()+"~"+item.getEndTime()+")");
            binding.statusIconOfCycle.setVisibility(View.INVISIBLE);

        } else {
            binding.itemStartTime.setText("生效时间：" + item.getStartDate());
            long l = endTime - mCurrentTime;
            // toDays truncates toward zero, so 5 days 23 hours left gives 5 and shows the icon,
            // while 6 days gives 6 and hides it. An end time already passed gives zero or a
            // negative count, which also shows it.
            long day = TimeUnit.MILLISECONDS.toDays(l);
            if(day <= 5) {
                binding.statusIconOfCycle.setVisibility(View.VISIBLE);
            }else {
                binding.statusIconOfCycle.setVisibility(View.INVISIBLE);
            }
        }

    }

}
