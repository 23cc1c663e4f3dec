/*
 * Fills the base-information panel of the floating menu: region, time used this session, coin
 * price, machine name, remaining time and coins, and storage usage. Values arrive three ways: from
 * a prepared BaseInfo, from a StreamTimeBean whose amounts are scaled here, or from a storage
 * bean. Each setter overwrites only the labels it owns. setStreamTime and setListener both install
 * the machine-name click handler, so whichever runs last decides whether the copy uses the bean's
 * fingerprint or the stored BaseInfo's machine name.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.databinding.ViewFloatBaseInfoDetailBinding;
import com.renrivia.game.ui.floatball.bean.BaseInfo;
import com.renrivia.game.util.FormatUtil;
import com.renrivia.game.util.SystemUtil;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.ToastUtil;

public class FloatBaseInfoView extends LinearLayout {

    public ViewFloatBaseInfoDetailBinding binding;

    public FloatBaseInfoView(Context context) {
        this(context, null);
    }

    public FloatBaseInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_base_info_detail, this, true);
    }

    /**
     * Set only by setBaseInfo and read by the machine-name click handler that setListener
     * installs.
     */
    private BaseInfo baseInfo;

    public void setBaseInfo(BaseInfo info) {
        this.baseInfo = info;
        binding.tvCurrentGroup.setText("当前大区：" + info.getGroupName());
        binding.tvUseTime.setText("本次使用：" + info.getUsedTime());
        binding.tvCoinPrice.setText(info.getCoinPrice() + "云币/时");
        binding.tvMachine.setText(info.getMachineName());
        binding.tvRemainTime.setText(info.getRemainTime());
        binding.tvRemainCoin.setText(info.getRemainCoin());
        binding.tvRemainStorage.setText(info.getUsedStorage() + "GB");
        binding.tvTotalStorage.setText("| " + info.getTotalStorage() + "GB");
        binding.tvExpireTime.setText("到期时间：" + info.getExpireTime());

        // Progress is an integer percentage with truncation: used 30 and total 200 give 30*100/200
        // = 15. A non-positive total skips the update, which avoids division by zero and leaves
        // the bar as it was.
        if (info.getTotalStorage() > 0) {
            int progress = info.getUsedStorage() * 100 / info.getTotalStorage();
            binding.storageProgress.setProgress(progress);
        }
    }

    public void setCurrentGroup(String groupName) {
        binding.tvCurrentGroup.setText("当前大区：" + groupName);
    }

    public void setStreamTime(StreamTimeBean streamTimeBean) {
        StreamTimeBean bean = streamTimeBean;
        // A null bean leaves every label as it was.
        if (null == bean){
            return;
        }

        binding.tvUseTime.setText("本次使用：" + TimeUtil.hourAndMinute(bean.getUseUnitTime()));
        // The price arrives in hundredths and is divided by 100 as a double before formatting, so
        // 250 becomes 2.5 before FormatUtil handles it.
        String coinPrice = FormatUtil.formatDouble(((double)bean.getCoinPrice() / 100));
        binding.tvCoinPrice.setText(coinPrice+"云币/时");
        binding.tvMachine.setText("机器名："+bean.getDeviceFingerprint());
        // This handler copies the fingerprint of the bean captured here. A later setListener
        // replaces it with one that copies BaseInfo's machine name.
        binding.tvMachine.setOnClickListener(v -> {
            SystemUtil.setPrimaryClip(getContext(), bean.getDeviceFingerprint());
            ToastUtil.show("复制成功");
        });
        // Integer division by 60 drops the remainder, so 150 shows as 2.
        binding.tvRemainTime.setText(bean.getRemainTime()/60+"");
        String remainCoin = FormatUtil.formatDouble(((double) bean.getRemainCoin() / 100));
        binding.tvRemainCoin.setText(remainCoin);

        // The coin label shows when the account is coin-only (flag 1) or when no remaining time is
        // left; otherwise the time label shows.
        if (bean.getIsCoinOnly() == 1 || bean.getRemainTime() <= 0) {
            binding.tvCoinUsing.setVisibility(VISIBLE);
            binding.tvTimeUsing.setVisibility(GONE);
        } else {
            binding.tvCoinUsing.setVisibility(GONE);
            binding.tvTimeUsing.setVisibility(VISIBLE);
        }
    }

    public void setStorageInfo(StorageOnDispatcherBean bean) {
        if (bean != null) {
            binding.storageView.setVisibility(VISIBLE);
            // Free bytes are divided by 1024 three times and cast to int, which truncates. For
            // example, 5,368,709,120 free bytes show as 5GB, and 5.9 GiB would also show 5.
            int remainStorage = (int) ((bean.getMaxCapacity() - bean.getUsedCapacity()) / 1024.0 / 1024.0 / 1024);
            binding.tvRemainStorage.setText(remainStorage + "GB");
            // Here the total label is fixed text rather than a value from the bean, and the expiry
            // label is hidden.
            binding.tvTotalStorage.setText("| 200GB");
            binding.tvExpireTime.setVisibility(GONE);
        } else {
            binding.storageView.setVisibility(GONE);
        }
    }

    public interface Listener {
        void onDepositTimeClick();

        void onDepositStorageClick();
    }

    /**
     * listener must be non-null, because both deposit lambdas call it without a check.
     */
    public void setListener(Listener listener) {
        binding.ivDepositTime.setOnClickListener(v -> listener.onDepositTimeClick());
        binding.tvDepositStorage.setOnClickListener(v -> listener.onDepositStorageClick());
        binding.tvMachine.setOnClickListener(v -> {
            if (!baseInfo.getMachineName().isEmpty()) {
                SystemUtil.setPrimaryClip(getContext(), baseInfo.getMachineName());
                ToastUtil.show("复制成功");
            }
        });
    }
}
