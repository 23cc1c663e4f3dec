/*
 * Binds goods items into top-up cards: each bind looks the item up by position, styles the card by
 * its tag, then fills prices in one of two ways depending on mPageIndex. On page 1, prices come
 * from the sale price in hundredths, with a per-day figure and an optional auto-renewal price. On
 * other pages, the discount price is shown as it is and the background comes from the item's
 * picture address. The buy button hands the item to the click listener. Call setPageIndex before
 * binding, because each bind reads it.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.math.BigDecimal;
import java.text.MessageFormat;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GoodsNewAdapter extends BaseRecycleAdapter<GoodsBean> {

    private String TAG = "GoodsNewAdapter";

    /**
     * 时长卡索引（在数据源的位置）
     */
    public static final int TIME_CARK_INDEX = 0;

    /**
     * 云碟索引（在数据源的位置）
     */
    public static final int DATA_DISK_INDEX = 1;


    /**
     * 页面索引
     */
    private int mPageIndex = 0;

    private int mPayTime = 0;

    private int mColor51526c = Color.parseColor("#51526C");
    private int mColor604623 = Color.parseColor("#604623");
    private int mColor583E52 = Color.parseColor("#583E52");

    public GoodsNewAdapter(Context mContext, ItemClickListener<GoodsBean> itemClickListener) {
        super(mContext, itemClickListener);
    }

    public void setPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPayTime(int payTime) {
        this.mPayTime = payTime;
    }

    private static final int HEADER_COUNT = 1;

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getLayoutId(int itemType) {
        // TV builds use a separate card layout, and the item type is not consulted.
        if (AppConfig.IS_TV){
            return R.layout.item_goods_new_item_pc;
        }
        return R.layout.item_goods_new_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The bean argument is null here, so convert fetches the item from the base list by
        // position itself.
        convert(holder, null, position);
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsBean goodsBean, int position) {
        // Any failure while binding, such as a position out of range or a null tag reaching the
        // switch, is logged instead of crashing the list, and that row keeps whatever its views
        // held before.
        try {
            GoodsBean goodsBeanNew = getBaseList().get(position);
            handlerCard(holder, goodsBeanNew);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "GoodsNewAdapter.convert.Exception  " + e);
        }
    }

    /**
     * 详情
     *
     * @param holder       holder
     * @param goodsBean data
     */
    private void handlerCard(BaseViewHolder holder, GoodsBean goodsBean) {
        TextView mTVName = holder.findView(R.id.gn_name);
        ImageView mBg = holder.findView(R.id.gn_bg);

        TextView mTVPrice = holder.findView(R.id.gn_price);
        //原价
        TextView mTvOrg = holder.findView(R.id.gn_org_price);
        //商品类型
        TextView mTvType = holder.findView(R.id.gn_card_term);
        TextView mTvMouth = holder.findView(R.id.tv_price_mouth);
        TextView mTvDay = holder.findView(R.id.tv_price_day);
        Button mBuyBtn = holder.findView(R.id.gn_buy);
        View mDiscount = holder.findView(R.id.gn_card_flag);
        LinearLayout mRenewalLayout = holder.findView(R.id.ll_renewal);
        TextView mRenewalTv = holder.findView(R.id.gn_renewal_tip);

        boolean isShow = true;

        int color = Color.BLACK;
        // Tags nk, yk and jk each pick a text color. Tags rk and zk keep black but still show the
        // flag. Any other tag keeps black and hides the flag.
        switch (goodsBean.getTag()) {
            case "nk":
                color = mColor583E52;
                break;
            case "yk":
                color = mColor604623;
                break;
            case "jk":
                color = mColor51526c;
                break;

            case "rk":
                break;
            case "zk":
                break;
            default:
                isShow = false;
                break;
        }
        mDiscount.setVisibility(isShow ? View.VISIBLE : View.GONE);


        mTVName.setTextColor(color);
        mTvType.setTextColor(color);
        mTvOrg.setTextColor(color);

        mTVName.setText(goodsBean.getGoodsName());

        mTvOrg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        // Renewal views are reset to hidden on every bind and only shown again on page 1 for
        // auto-renewing items, so recycled rows do not keep an earlier row's state.
        mRenewalLayout.setVisibility(View.GONE);
        // The default price is the discount price used as it is; page 1 overwrites it below.
        mTVPrice.setText(GoodsUtils.getStr(goodsBean.getDiscountPrice()));
        mTvOrg.setVisibility(View.VISIBLE);
        mTvOrg.setText(MessageFormat.format("¥{0}", goodsBean.getCostPrice()));
        mTvType.setText(MessageFormat.format("有效期{0}天", goodsBean.getValidDay()));
        mRenewalTv.setVisibility(View.GONE);
        if (mPageIndex == 1) {
            mBg.setImageResource(R.drawable.bg_goods_new_round_8);
            // On page 1, prices are in hundredths; a sale price of 3000 shows as ¥30, because
            // MessageFormat drops trailing zeros.
            mTVPrice.setText(GoodsUtils.getStr(goodsBean.getSalePrice() / 100.0));
            mTvMouth.setText(MessageFormat.format("¥{0}", goodsBean.getSalePrice() / 100.00));
            // Per-day price is the sale price divided by valid days, then by 100, rounded up to
            // two decimals. For example, 3000 over 30 days gives 100, then 1.0. A valid day count
            // of zero throws here, and the catch in convert logs it.
            mTvDay.setText(new BigDecimal((goodsBean.getSalePrice() / goodsBean.getValidDay()) / 100.00).setScale(2, BigDecimal.ROUND_UP).doubleValue() + "");

            // Auto-renewing items show the first-part price in place of the sale price, and swap
            // the validity line for the renewal tip.
            if (goodsBean.getAutoRenewal() == 1) {
                mRenewalTv.setVisibility(View.VISIBLE);
                mRenewalLayout.setVisibility(View.VISIBLE);
                mTvType.setVisibility(View.INVISIBLE);
                mTVPrice.setText(GoodsUtils.getStr(goodsBean.getFirstPartPrice() / 100.0));
            } else {
                mRenewalTv.setVisibility(View.GONE);
                mRenewalLayout.setVisibility(View.GONE);
                mTvType.setVisibility(View.VISIBLE);
            }

        } else {
            // Other pages load the item's picture with rounding argument 8, and fall back to the
            // same rounded drawable when the address is empty.
            if (!TextUtils.isEmpty(goodsBean.getPicAddress())) {
                AppImageLoad.loadImgRoundForGoods(mBg, goodsBean.getPicAddress(), 8);
            } else {
                mBg.setImageResource(R.drawable.bg_goods_new_round_8);
            }
        }


        // The listener is replaced on each bind, so the captured goodsBean always matches the
        // row's current item.
        mBuyBtn.setOnClickListener(new OnFilterClickListener(1000) {
            @Override
            protected void mFilterClick(View v) {
                if (mItemClickListener != null) {
                    // Position -1 is passed rather than the row index. The click is logged by
                    // goods id only when a listener exists.
                    mItemClickListener.onItemClick(goodsBean, -1);
                    SwLog.push(SwLog.Site.Topup.clickGoods(goodsBean.getGoodsId()));
                }
            }
        });


    }


    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type. getLayoutId ignores it, so every row still uses
        // the same layout.
        return position;
    }

}
