/*
 * Binds storage-space rows with the name, expiry and remaining capacity. When the space has a
 * storage entry, the row also shows its usage bar and whether it belongs to the region held in the
 * static regionId. Byte counts are converted to gigabytes and rendered through getScaleTime, and
 * the static checkTimeAndShowAlertView, which is also callable from other classes, decides the
 * expiry alert icon. Taps on the used label go to the child-click listener given at construction.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.zalrilor.lib.util.click.ItemChildClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * 存储空间列表
 *
 */
public class DiskAdapter  extends BaseRecycleAdapter<BenefitsListBean> {
    ItemChildClickListener<BenefitsListBean> mListener;
    /**
     * Shared across all instances; while it stays -1, only a storage entry whose region id is -1
     * matches it.
     */
    public static int regionId = -1;
    public DiskAdapter(Context context, ItemChildClickListener<BenefitsListBean> clickListener) {
        super(context);
        mListener = clickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_disk;
    }


    @Override
    public void convert(BaseViewHolder viewHolder, BenefitsListBean item, int position) {
        TextView mName = viewHolder.findView(R.id.item_name);
        TextView mUsing = viewHolder.findView(R.id.item_using);
        TextView mUsed = viewHolder.findView(R.id.item_used);
        TextView mSpaceName = viewHolder.findView(R.id.spaceName);
        TextView mSpaceExpirationTime = viewHolder.findView(R.id.spaceExpirationTime);
        TextView mSpaceInfo = viewHolder.findView(R.id.spaceInfo);
        ImageView mStatusIconOfDisk = viewHolder.findView(R.id.statusIconOfDisk);
        ConstraintLayout mClBottom = viewHolder.findView(R.id.cl_bottom);
        ProgressBar mStorageProgress = viewHolder.findView(R.id.storageProgress);
        mSpaceName.setText(item.getBenefitsName());
        mSpaceExpirationTime.setText("到期时间:" + item.getExpireTime());
        // With no storage entry the bottom block is hidden and the whole capacity counts as
        // remaining, so 10737418240 bytes shows 10.00 GB.
        if (item.getStorageList().isEmpty()) {
            mClBottom.setVisibility(View.GONE);
            mSpaceInfo.setText("剩余 " + getScaleTime(item.getMaxCapacity() / 1024d / 1024 / 1024, "GB"));
            mStorageProgress.setProgress(0);
        } else {
            mClBottom.setVisibility(View.VISIBLE);
            double MaxCapacity = item.getMaxCapacity() / 1024d / 1024 / 1024;
            // Only the first storage entry is read. An empty used-capacity string counts as zero;
            // otherwise the byte string is parsed and scaled to gigabytes.
            double useSpace = TextUtils.isEmpty(item.getStorageList().get(0).getUsedCapacity()) ? 0 : Double.parseDouble(item.getStorageList().get(0).getUsedCapacity()) / 1024d / 1024d / 1024d;
            mName.setText( item.getComputingConfigName());
            mUsed.setText("已使用："+getScaleTime(useSpace, "GB"));
            mSpaceInfo.setText("剩余 " + getScaleTime(item.getMaxCapacity() / 1024d / 1024 / 1024 - useSpace, "GB"));
            // The entry in the current region shows the in-use tag and hides the used label, so
            // the click below can only come from other regions' rows.
            if (regionId == item.getStorageList().get(0).getComputingRegionConfigId()) {
                mUsing.setVisibility(View.VISIBLE);
                mUsed.setVisibility(View.GONE);
                mName.setTextColor(viewHolder.itemView.getContext().getColor(R.color.color_b5b5b5));
            } else {
                mUsing.setVisibility(View.GONE);
                mUsed.setVisibility(View.VISIBLE);
                mName.setTextColor(viewHolder.itemView.getContext().getColor(R.color.color_202020));
            }
            // The rate is also stored on the item. For example, 9.5 of 10 GB gives 0.95, a red bar
            // at 95, while 0.5 of 10 GB gives a green bar at 5.
            item.setSpaceRate(useSpace / MaxCapacity);
            if (item.getSpaceRate() >= .9) {
                mStorageProgress.setProgressTintList(ColorStateList.valueOf(Color.RED));
            } else {
                mStorageProgress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            }
            mStorageProgress.setProgress((int) (item.getSpaceRate() * 100));
        }
        checkTimeAndShowAlertView(mStatusIconOfDisk, "yyyy-MM-dd HH:mm:ss", item.getExpireTime());
        mUsed.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mListener != null){
                    mListener.onItemChildClick(item, position);
                }
            }
        });
    }

    /**
     * Formats the value to two decimals followed by the unit, so 12.5 and GB give 12.50 GB. It
     * then passes GoodsUtils.getScaleStr the span 6 to 8, which covers the unit.
     */
    private Spannable getScaleTime(double time, String unit) {
        String value = MessageFormat.format("{0} {1}", String.format("%.2f", time), unit);
        return GoodsUtils.getScaleStr(value, value.length() - unit.length(), value.length());
    }
    // 提示时长不足图标, 时间字符串 goalExpireTimeStr 距离现在 小于 5天 时 提醒
    public static void checkTimeAndShowAlertView(View imageView, String pattern, String goalExpireTimeStr) {
        try {
        // 解析到期时间字符串
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date goalExpireTime = sdf.parse(goalExpireTimeStr);

            // 获取当前时间
            Date currentTime = new Date();

            // 计算到期时间与当前时间之间的毫秒差值
            long difference = goalExpireTime.getTime() - currentTime.getTime();

            // 将毫秒差值转换为天数
            long daysDifference = TimeUnit.MILLISECONDS.toDays(difference);

            if (daysDifference < 5 && daysDifference >= 0 ) {
                imageView.setVisibility(View.VISIBLE);
                Log.i("TAG", "checkTimeAndShowAlertView: 剩余: " + daysDifference + "天, 时长不足, 启用提醒");

            } else {
                imageView.setVisibility(View.INVISIBLE);
                Log.i("TAG", "checkTimeAndShowAlertView: 剩余: " + daysDifference + "天, 无需提醒");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
