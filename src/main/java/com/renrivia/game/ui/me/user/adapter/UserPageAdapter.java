/*
 * Drives a list-based user page in which position 0 is a header with profile, membership, time,
 * coupon, cycle-card and storage figures, position 1 uses a card layout, and every later position
 * is a setting row. The header binding also fills a shared InventoryInfoBean with text summaries
 * (pay duration, coupons, cycle-card expiry, storage usage), so that object reflects the latest
 * header bind. Taps are forwarded to the UserItemClickCallback given through setItemClickCallback.
 * setCurrentTime must be called with a non-negative time before the cycle-card block can appear,
 * and updateCouponNumber may arrive before or after the header is bound.
 */
package com.renrivia.game.ui.me.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.InventoryInfoBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.UserPageItemBean;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.me.topup.presenter.InventoryPresenter;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.util.DateUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class UserPageAdapter extends BaseRecycleAdapter<UserPageItemBean> {
    private static final int USER_INFO_TYPE = 100;
    private static final int INFINITE_INFO_TYPE = 101;
    /**
     * May stay null, and every click handler checks for that before forwarding.
     */
    private UserItemClickCallback itemClickCallback;
    public static final int CLICK_CYCLE_ITEM = -10; //周期卡
    private int goodsId = -1;
    private String mCycleCardExpDate;
    private TextView mCouponText;
    /**
     * A value of -1 means the current time is unknown, and the cycle-card block stays hidden.
     */
    private long mCurrentTime = -1;
    /**
     * A value of -1 means no count has been received yet; otherwise it holds the last clamped
     * count, which is reapplied when the header is rebound.
     */
    private int mCouponNumber = -1;
    /**
     * Shared across binds; each header bind overwrites the fields it computes.
     */
    private InventoryInfoBean mInventoryInfoBean = new InventoryInfoBean();

    public UserPageAdapter(Context context) {
        super(context);
    }

    public void setItemClickCallback(UserItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setCurrentTime(long currentTime) {
        this.mCurrentTime = currentTime;
    }

    /**
     * Maps the types from getItemViewType to layouts: the two header constants get their own
     * layouts, and any other value (a setting row's position) falls through to the setting-row
     * layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        int layoutId = -1;
        if (viewType == USER_INFO_TYPE)
            layoutId = R.layout.layout_user_info;
        else if (viewType == INFINITE_INFO_TYPE)
            layoutId = R.layout.include_layout_user_card;
        else
            layoutId = R.layout.item_user_setting;

        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder holder, UserPageItemBean itemBean, int position) {
        // The type depends only on the position, so position 0 is always the header and position 1
        // is always the card layout.
        int viewType = getItemViewType(position);
        if (USER_INFO_TYPE == viewType) {
            handlerUserData(holder, itemBean);
        } else if (INFINITE_INFO_TYPE == viewType) {
            handlerUserInfiniteCard(holder);
        } else {
            ImageView icon = holder.findView(R.id.user_setting_icon);
            TextView title = holder.findView(R.id.user_setting_title);
            View view = holder.findView(R.id.user_setting_line);
            View newFlag = holder.findView(R.id.user_new_setting);
            boolean isNewFlag = itemBean.isNewFlag();
            // INVISIBLE rather than GONE keeps the row width stable whether or not the new badge
            // shows.
            if (!isNewFlag) newFlag.setVisibility(View.INVISIBLE);
            else newFlag.setVisibility(View.VISIBLE);

            icon.setImageResource(itemBean.getIcRes());
            title.setText(itemBean.getTitle());
            // The divider under the last row is hidden so the list doesn't end with a line.
            if (position == getItemCount() - 1)
                view.setVisibility(View.INVISIBLE);
            else
                view.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (null != itemClickCallback) {
                        // The row is identified to the callback by its title text, not by its
                        // position.
                        itemClickCallback.clickSettingItem(itemBean.getTitle());
                    }
                }
            });
        }

    }

    private void handlerUserData(BaseViewHolder holder, UserPageItemBean itemBean) {
        UserBean userInfoBean = itemBean.getUserInfoBean();
        //1.用户信息.
        handlerUserInfo(holder, userInfoBean);
        //2.用户时长.
        handlerUserTimes(holder, userInfoBean);
        //3.磁盘数据.
        PersonalStorageBean personalStoreamBean = itemBean.getPersonalStoreamBean();
        handlerDiskDataInfo(holder, personalStoreamBean);
    }

    /**
     * Masks a name with asterisks: one or two characters get a star after the first ("ab" →
     * "a*b"), even lengths lose the two middle characters ("abcd" → "a**d"), and odd lengths lose
     * the single middle one ("abcde" → "ab*de").
     */
    private void handlerUserName(TextView name, String userName) {
        if (TextUtils.isEmpty(userName)) return;
        StringBuilder builder = new StringBuilder(userName);
        int length = userName.length();
        if (length <= 2) {
            builder.insert(1, "*");
        } else {
            if (length % 2 == 0) {
                int index = (length / 2);
                // With length 4, index is 2, so characters 1 and 2 are replaced one after another;
                // a same-length replace keeps the later indexes valid.
                builder.replace(index - 1, index, "*").replace(index, index + 1, "*");
            } else {
                int index = length / 2;
                builder.replace(index, index + 1, "*");
            }
        }
        name.setText(builder.toString());
    }

    private void handlerDiskDataInfo(BaseViewHolder holder, PersonalStorageBean personalStorageBean) {
        holder.findView(R.id.statusIconOfDisk).setVisibility(View.INVISIBLE);
        TextView diskDataSize = holder.findView(R.id.user_data_disk_size);
        // When there is no storage data or no expiry, the row shows zero and the shared bean is
        // set to full usage with zero sizes.
        if (null == personalStorageBean || null == personalStorageBean.getLastExpireTime()) {
            diskDataSize.setText("0个");
            mInventoryInfoBean.setSpaceRate((double) 1);
            mInventoryInfoBean.setSpaceExpirationTime("");
            mInventoryInfoBean.setRemainingSpace(getScaleTime(0, "GB").toString());
            mInventoryInfoBean.setTotalSpace(getScaleTime(0, "GB").toString());
            return;
        }
        //还剩可用的.
        double size = (double) personalStorageBean.getTotalAvailableCapacity() / 1024 / 1024 / 1024;
        //已用+可用推出总有多少;
        double totalSize = (double) personalStorageBean.getTotalUsedCapacity() / 1024 / 1024 / 1024 + size;
        double availableCapacity = (double) personalStorageBean.getTotalAvailableCapacity();
        // parseInt throws NumberFormatException if the storage count is not a plain integer.
        diskDataSize.setText(getScaleTime(Integer.parseInt(personalStorageBean.getStorageCount()), "个"));
        InventoryPresenter.checkTimeAndShowAlertView(holder.findView(R.id.statusIconOfDisk), "yyyy-MM-dd HH:mm:ss", personalStorageBean.getLastExpireTime());
        // The rate is the used fraction: 30 GB used and 10 GB available gives 1 − 10/40 = 0.75. If
        // both capacities are zero, the division is 0.0/0.0 and the rate becomes NaN.
        mInventoryInfoBean.setSpaceRate(1 - size / totalSize);
        mInventoryInfoBean.setSpaceExpirationTime(personalStorageBean.getLastExpireTime());
        // The casts to int drop the fraction, so 9.8 GB is shown as 9 GB.
        mInventoryInfoBean.setRemainingSpace(getScaleTime((int) size, "GB").toString());
        mInventoryInfoBean.setTotalSpace(getScaleTime((int) totalSize, "GB").toString());


    }

    private void handlerUserInfo(BaseViewHolder holder, UserBean userBean) {
        if (null == userBean) return;
        ImageView userImage = holder.findView(R.id.user_image);
        TextView userName = holder.findView(R.id.user_name);
        TextView userId = holder.findView(R.id.user_id);
        TextView userInfo = holder.findView(R.id.user_svip_info);
        View userBg = holder.findView(R.id.user_svip_flag);
        View rightArrow = holder.findView(R.id.user_right_arrow);
        // Every header view that can be tapped reports its own view id as itemType with cardType
        // -1.
        userId.setText(MessageFormat.format("ID: {0}", userBean.getShowUserId()));
        String userPicAddress = userBean.getPicAddress();
        if (!TextUtils.isEmpty(userPicAddress) && !userPicAddress.startsWith("http")) {
        }
        // The membership badge and its info line are shown or hidden together from the same flag.
        userBg.setVisibility(userBean.isSvip() ? View.VISIBLE : View.INVISIBLE);
        userInfo.setVisibility(userBean.isSvip() ? View.VISIBLE : View.INVISIBLE);
        userName.setText(userBean.getNickName());
        String svipTime = userBean.getSvipDate();
        if (!TextUtils.isEmpty(svipTime)) {
            // Only the part before the first space is kept, so a date-time value keeps just its
            // date part.
            if (svipTime.contains(" ")) {
                String[] split = svipTime.split(" ");
                svipTime = split[0];
            }
        }
        String userInfoStr = MessageFormat.format("超级会员{0}到期  |  剩余{1}分钟", svipTime, userBean.getSvipTime());

        // Both strings format the same minute value through MessageFormat, so the highlight text
        // occurs in the full string; lastIndexOf picks the trailing minute figure even when the
        // same digits also appear inside the date.
        changeTextColor(userInfo, userInfoStr, MessageFormat.format("{0}", userBean.getSvipTime()));

        rightArrow.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (null != itemClickCallback) {
                    itemClickCallback.clickUserInfo(R.id.user_right_arrow, -1);
                }
            }
        });
        userName.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (null != itemClickCallback) {
                    itemClickCallback.clickUserInfo(R.id.user_name, -1);
                }
            }
        });

        userImage.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (null != itemClickCallback) {
                    itemClickCallback.clickUserInfo(R.id.user_image, -1);
                }
            }
        });

        userId.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (null != itemClickCallback) {
                    itemClickCallback.clickUserInfo(R.id.user_id, -1);
                }
            }
        });

    }

    /**
     * Colors the last occurrence of highLightInfo in content. A string that is not found gives
     * start −1, and setSpan rejects that range.
     */
    private void changeTextColor(TextView info, String content, String highLightInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = content.lastIndexOf(highLightInfo);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E59027")), start, start + highLightInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        info.setText(builder);
    }

    private void handlerUserTimes(BaseViewHolder holder, UserBean userBean) {
        if (null == userBean) return;
        TextView stockTimes = holder.findView(R.id.user_stock_times);
        TextView payTimes = holder.findView(R.id.user_pay_times);
        TextView userCoupon = holder.findView(R.id.user_coupon);
        View couponContainer = holder.findView(R.id.coupon_container);
        View inventorySketchView = holder.findView(R.id.userInventorySketch);
        // The coupon view is kept so that later updateCouponNumber calls can write into it without
        // a rebind.
        mCouponText = userCoupon;
        if (mCouponNumber >= 0) {
            updateCouponNumber(mCouponNumber);
        }
        String cycleCardExpDate = userBean.getCycleCardExpDate();
        handlerCycleCardInfo(holder, userBean);

        payTimes.setText(getScaleTime(userBean.getPayTime(), "分钟"));
        List<UserBean.StockTimeBean> userStockTimeList = userBean.getUserStockTimeList();
        // Sums the card counts across all stock entries; a null list shows 0.
        int cnt = 0;
        if (null != userStockTimeList) {
            for (int i = 0; i < userStockTimeList.size(); i++) {
                cnt += userStockTimeList.get(i).getCnt();
            }
        }
        String times = MessageFormat.format("{0} 张", cnt);
        // Only the last character (the unit) of the text is passed as the range for scaling.
        stockTimes.setText(GoodsUtils.getScaleStr(times, times.length() - 1, times.length()));
        couponContainer.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (null != itemClickCallback) {
                    itemClickCallback.clickUserInfo(R.id.coupon_container, -1);
                }
            }
        });
        // Unlike the other header taps, this one doesn't go through the callback; it starts the
        // inventory presenter directly with the adapter's context.
        inventorySketchView.setOnClickListener(view -> {
            new InventoryPresenter().start(mContext);
        });
        // Pay time is split into hours and minutes, so 135 becomes "2 时" and "15 分".
        Object[] args = new Object[]{
                getScaleTime(userBean.getPayTime() / 60, "时").toString(),
                getScaleTime(userBean.getPayTime() % 60, "分").toString()
        };

        mInventoryInfoBean.setPayDuration(String.format("%s %s", args));
    }

    private void handlerCycleCardInfo(BaseViewHolder holder, UserBean userBean) {
        TextView cardTime = holder.findView(R.id.user_cycle_card_time);
        View cardContainer = holder.findView(R.id.user_cycle_card);
        String cycleCardExpDate = userBean.getCycleCardExpDate();
        TextView renewButton = holder.findView(R.id.user_renew_button);
        // The card block is rebuilt only when the expiry date changes. On a rebind with the same
        // date, visibility, text, status icon and the renew listener are left as set before. The
        // date is remembered only once the current time is known.
        if (TextUtils.isEmpty(mCycleCardExpDate) || !mCycleCardExpDate.equals(cycleCardExpDate)) {
            mInventoryInfoBean.setCycleCardExpirationTime("");
            holder.findView(R.id.statusIconOfCycle).setVisibility(View.INVISIBLE);
            mCycleCardExpDate = mCurrentTime < 0 ? null : cycleCardExpDate;
            if (TextUtils.isEmpty(cycleCardExpDate) || mCurrentTime < 0) {
                cardContainer.setVisibility(View.GONE);
            } else {
                cardContainer.setVisibility(View.VISIBLE);
                Long aLong = TimeUtil.getMilliFormStr(cycleCardExpDate);
                Long today = TimeUtil.getMilliFormStr(DateUtil.formatYearAndDay(mCurrentTime));
                // The current time is first cut down to its day, so a card that expires today is
                // still shown and only earlier dates hide it.
                if (aLong >= today) {
                    // Turns the parsed milliseconds back into year-and-day form, so a stored
                    // date-time string is shown and checked as a plain date.
                    cycleCardExpDate = DateUtil.formatYearAndDay(aLong);
                    cardTime.setText("有效期至 " + cycleCardExpDate);
                    InventoryPresenter.checkTimeAndShowAlertView(holder.findView(R.id.statusIconOfCycle), "yyyy-MM-dd", cycleCardExpDate);
                    mInventoryInfoBean.setCycleCardExpirationTime(cycleCardExpDate);
                } else {
                    cardContainer.setVisibility(View.GONE);
                }

                // The renew listener is attached whenever the block is rebuilt with a known date,
                // even if the card turns out to have expired and stays hidden.
                renewButton.setOnClickListener(new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        if (null != itemClickCallback) {
                            itemClickCallback.clickUserInfo(R.id.user_renew_button, -1);
                        }
                    }
                });
            }
        }
    }

    public void updateCouponNumber(int couponNumber) {
        // Negative counts are clamped to zero. The count is stored first so that a header bound
        // later still picks it up through handlerUserTimes.
        if (couponNumber < 0) couponNumber = 0;
        mCouponNumber = couponNumber;
        if (mCouponText != null) {
            mCouponText.setText(getScaleTime(couponNumber, "张"));
            // The shared bean gets the coupon count only once the header view exists; an earlier
            // call updates it on the next header bind.
            mInventoryInfoBean.setCouponCount(getScaleTime(couponNumber, "张").toString());
        }
    }

    /**
     * Builds "<number> <unit>" and passes the unit's range to the scaling helper: time 5 with "GB"
     * gives "5 GB" with range 2–4. MessageFormat uses locale grouping, so 1234 can become "1,234".
     */
    private Spannable getScaleTime(int time, String flag) {
        String format = MessageFormat.format("{0} {1}", time, flag);
        return GoodsUtils.getScaleStr(format, format.length() - flag.length(), format.length());
    }

    private void handlerUserInfiniteCard(BaseViewHolder holder) {


    }


    @Override
    public int getItemViewType(int position) {
        // Positions beyond 1 return the position itself as their type, and getLayoutId maps those
        // to the setting-row layout.
        switch (position) {
            case 0:
                return USER_INFO_TYPE;
            case 1:
                return INFINITE_INFO_TYPE;
        }
        return position;
    }
}
