/*
 * Lists storage entries with their name and used space. The entry whose region id equals the
 * static regionId is marked as in use and not deletable; all other entries are deletable. Because
 * regionId is static, every instance shares it, and it must be set before binding. Its starting
 * value of -1 matches no entry unless an entry reports -1.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;

public class StorageAdapter extends BaseRecycleAdapter<StorageOnDispatcherBean> {
    public static int regionId = -1;
    public StorageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_storage;
    }

    @Override
    public void convert(BaseViewHolder holder, StorageOnDispatcherBean storageOnDispatcherBean, int i) {
        TextView textName = holder.findView(R.id.item_name);
        TextView textUsed = holder.findView(R.id.item_using);
        TextView imageUsed = holder.findView(R.id.item_used);
        // Bytes to GB, for example 5368709120 / 1024³ = 5.0.
        double u = storageOnDispatcherBean.getUsedCapacity() / 1024.0 / 1024.0 / 1024.0;
        textName.setText(storageOnDispatcherBean.getComputingConfigName());
        imageUsed.setText(TextUtils.concat("已使用：", getScaleTime(u, "GB")));

        // canDelete is written into the bean here, so it reflects the most recent bind of that
        // item.
        if (regionId == storageOnDispatcherBean.getComputingRegionConfigId()){
            storageOnDispatcherBean.setCanDelete(false);
            textUsed.setVisibility(View.VISIBLE);
            imageUsed.setVisibility(View.GONE);
            textName.setTextColor(holder.itemView.getContext().getColor(R.color.color_b5b5b5));
        }else {
            storageOnDispatcherBean.setCanDelete(true);
            textUsed.setVisibility(View.GONE);
            imageUsed.setVisibility(View.VISIBLE);
            textName.setTextColor(holder.itemView.getContext().getColor(R.color.color_202020));
        }
    }

    private Spannable getScaleTime(double mUse, String pan) {
        String format = "{0} {1}";

        // Two decimals, so 5.0 becomes 5.00 and the content becomes "5.00 GB".
        String str = String.format("%.2f", mUse);

        String content = MessageFormat.format(format, str, pan);

        int scaleLength = pan.length();

        // Only the trailing unit, counted back from the end by its length, is shrunk to half size.
        return GoodsUtils.getScaleStr(content, content.length() - scaleLength, content.length());
    }
}
