/*
 * Drives the inventory page, which shows the user's coupons, period and time cards, play time,
 * data disk usage and storage entries, by firing network requests and writing the results into the
 * view binding. onResume calls loadData, which looks up the stream order to set the static
 * StorageAdapter.regionId before loading the storage list, then calls refreshData for user info,
 * server time and the benefits list. Several requests are chained: the server-time callback stores
 * mCurrentTime and only then starts the coupon and period-card requests, and the period-card
 * callback starts the time-card request, whose callback finally draws the card section. The
 * listeners share state through mCurrentTime, periodList, timeList and mInventoryInfoBean, all of
 * which onCreate must allocate before any callback runs.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.bean.InventoryInfoBean;
import com.renrivia.game.bean.ServerCurrentTimeBean;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.TimeCardInfo;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.GetPeriodCardListApi;
import com.renrivia.game.net.GetTimeCardListApi;
import com.renrivia.game.net.api.DeleteStorageApi;
import com.renrivia.game.net.api.GetBenefitsListApi;
import com.renrivia.game.net.api.GetServerCurrentTimeApi;
import com.renrivia.game.net.api.GetUserCouponsApi;
import com.renrivia.game.net.api.GetUserInfiniteInfoApi;
import com.renrivia.game.net.comm.NetApi;
import com.renrivia.game.net.list.GetUserStorageListApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.adapter.CardSmallAdapter;
import com.renrivia.game.ui.me.topup.adapter.CouponSmallAdapter;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.me.topup.adapter.StorageAdapter;
import com.renrivia.game.ui.me.topup.dialog.ManageRenewalDialog;
import com.renrivia.game.ui.me.topup.view.InventoryShowView;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zalrilor.lib.util.DateUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class InventoryPresenter extends BasePresenter<InventoryShowView> {

    /**
     * Disk summary filled by the benefits callback and read back by handlerDiskDataInfo; onCreate
     * replaces it with a fresh instance, so a bean passed to start(Context, InventoryInfoBean) is
     * only kept if start runs after onCreate.
     */
    private InventoryInfoBean mInventoryInfoBean = null;

    /**
     * Written only by the server-time callback, then used for the coupon days-left check and
     * handed to the coupon adapter and the card detail page.
     */
    private long mCurrentTime = -1;   //当前时间 -1代表获取数据失败
    private CouponSmallAdapter mTabAdapter;
    private CardSmallAdapter mCardAdapter;

    /**
     * Both card lists are allocated in onCreate, cleared and refilled by the period and time card
     * callbacks, and read by setCardUI and the card "more" click; entries are tagged with type 1
     * (period) or type 0 (time).
     */
    private List<TimeCardInfo> periodList;
    private List<TimeCardInfo> timeList;

    /**
     * Stores the caller's bean after the base start; see the note on mInventoryInfoBean about
     * onCreate replacing it.
     */
    public void start(@NonNull Context context, InventoryInfoBean count) {
        super.start(context);
        mInventoryInfoBean = count;
    }

    @Override
    public void start(@NonNull Context context) {
        super.start(context);
    }

    @Override
    protected InventoryShowView initView() {
        return new InventoryShowView();
    }

    @Override
    protected void onViewCreated() {
        // Renewal management, disk purchase (GoodsPresenter page index 1) and the task web page
        // each open a new screen from a click.
        view.mBinding.tvManageRenewal.setOnClickListener(v -> new DiskPresenter().start(activity));
        view.mBinding.tvDiskBuy.setOnClickListener(v -> new GoodsPresenter().startPage(activity, 1));
        view.mBinding.tvGoDraw.setOnClickListener(v -> {
            SwLog.push(SwLog.Site.User.task);
            // A log event is pushed first, and the current time in milliseconds is appended to the
            // query so each open carries a different value.
            WebPresenter.start(activity, "https://assets.example/app/#/task?isAutoSignin=false?time=" + System.currentTimeMillis());
        });

        view.mBinding.tvCouponMore.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                new CouponInfoPresenter().start(activity);
                SwLog.push(SwLog.Site.User.coupon);
            }
        });
        view.mBinding.tvCardMore.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // With both card lists empty the detail page is not opened; the lists are never
                // null here because onCreate allocates them.
                if (periodList.size() == 0 && timeList.size() == 0) {
                    return;
                }
                // The detail page receives the same list instances and the server time, so later
                // refreshes refill what it was given.
                new CardInfoPresenter().start(activity, periodList, timeList, mCurrentTime);
            }
        });

        // Coupons and cards each get their own horizontal LinearLayoutManager; a layout manager
        // cannot be shared between two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.mBinding.recyclerCoupon.setLayoutManager(manager);
        mTabAdapter = new CouponSmallAdapter(activity);
        view.mBinding.recyclerCoupon.setAdapter(mTabAdapter);


        LinearLayoutManager managerCard = new LinearLayoutManager(activity);
        managerCard.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.mBinding.recyclerCard.setLayoutManager(managerCard);
        mCardAdapter = new CardSmallAdapter(activity);
        view.mBinding.recyclerCard.setAdapter(mCardAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocates the shared state every listener relies on; a callback arriving before this
        // would dereference null lists.
        mInventoryInfoBean = new InventoryInfoBean();
        timeList = new ArrayList<>();
        periodList = new ArrayList<>();
    }

    /**
     * A null record hides the renewal-management button, any non-null record shows it; the record
     * is kept in mSignedRecordBean either way.
     */
    BaseHttpListener<SignedRecordBean> getSignedRecordListener = new BaseHttpListener<SignedRecordBean>() {
        @Override
        public void onSuccess(SignedRecordBean result) {
            mSignedRecordBean = result;
            if (result == null) {
                view.mBinding.tvManageRenewal.setVisibility(View.GONE);
            } else {
                view.mBinding.tvManageRenewal.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

    };

    /**
     * Converts the first benefit's byte counts to GB by dividing by 1024 three times, e.g. max
     * 21474836480 bytes gives 20.0 and used "5368709120" gives 5.0, so the rate is 0.25, remaining
     * "15 GB" and total "20 GB".
     */
    BaseHttpListener<List<BenefitsListBean>> getBenefitsListener = new BaseHttpListener<List<BenefitsListBean>>() {
        @Override
        public void onSuccess(List<BenefitsListBean> result) {
            Double diskUsedSize = 0d;
            // An empty list stores zero rate, zero sizes and an empty expiry string, which makes
            // handlerDiskDataInfo show the empty-disk state.
            if (result.isEmpty()) {
                view.mBinding.tvDiskName.setText("我的数据盘");
                mInventoryInfoBean.setSpaceRate(0);
                mInventoryInfoBean.setSpaceExpirationTime("");
                mInventoryInfoBean.setRemainingSpace(getScaleTime(0, "GB").toString());
                mInventoryInfoBean.setTotalSpace(getScaleTime(0, "GB").toString());
            } else {
                view.mBinding.tvDiskName.setText("我的数据盘" + "(" + result.size() + "个)");
                // Only the first benefit feeds the summary; the title just counts all entries,
                // e.g. three benefits give the name suffix "(3个)".
                view.mBinding.spaceName.setText(result.get(0).getBenefitsName());
                double sum = result.get(0).getMaxCapacity() / 1024d / 1024d / 1024d;
                // Used capacity comes only from the first storage entry, and stays 0 when that
                // list is empty or the string is empty.
                if (!result.get(0).getStorageList().isEmpty() && !TextUtils.isEmpty(result.get(0).getStorageList().get(0).getUsedCapacity())) {
                    diskUsedSize = Double.parseDouble(result.get(0).getStorageList().get(0).getUsedCapacity()) / 1024d / 1024d / 1024d;
                }
                mInventoryInfoBean.setSpaceRate(diskUsedSize / sum);
                mInventoryInfoBean.setSpaceExpirationTime(result.get(0).getExpireTime());
                // The int cast truncates, so 20.0 GB total with 5.3 GB used shows 14 GB remaining,
                // not 15.
                mInventoryInfoBean.setRemainingSpace(getScaleTime((int) (sum - diskUsedSize), "GB").toString());
                mInventoryInfoBean.setTotalSpace(getScaleTime((int) sum, "GB").toString());
            }
            // The disk section is drawn from the values just stored in mInventoryInfoBean.
            handlerDiskDataInfo(new PersonalStorageBean());
        }

        @Override
        public void onError(Throwable e) {
            Log.d("@@@", "onEr1111ror: " + e.toString());
        }
    };

    private SignedRecordBean mSignedRecordBean = new SignedRecordBean();


    BaseHttpListener<PersonalStorageBean> personStorageListener = new BaseHttpListener<PersonalStorageBean>() {
        @Override
        public void onSuccess(PersonalStorageBean result) {

        }
    };

    /**
     * The coupon and period-card requests are started only from this success callback, so both
     * always run with a real server time in mCurrentTime; without a successful time response
     * neither section is loaded.
     */
    private BaseHttpListener<ServerCurrentTimeBean> listener = new BaseHttpListener<ServerCurrentTimeBean>() {
        @Override
        public void onSuccess(ServerCurrentTimeBean result) {
            mCurrentTime = result.getTimeMillis();
            new GetUserCouponsApi(couponsListener).doAction();
            new GetPeriodCardListApi(periodCardListener).doAction();
        }
    };


    /**
     * Last link of the card chain: it rebuilds timeList with type 0 and then draws the card
     * section, by which point periodList has already been filled.
     */
    private BaseHttpListener<List<TimeCardInfo>> timeCardListener = new BaseHttpListener<List<TimeCardInfo>>() {
        @Override
        public void onSuccess(List<TimeCardInfo> result) {
            timeList.clear();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setType(0);
                    timeList.add(result.get(i));
                }
            }
            setCardUI();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };
    /**
     * Fills periodList with type 1 entries and only then requests time cards, so setCardUI sees
     * both lists; if this request fails the time-card request and setCardUI are not reached.
     */
    private BaseHttpListener<List<TimeCardInfo>> periodCardListener = new BaseHttpListener<List<TimeCardInfo>>() {
        @Override
        public void onSuccess(List<TimeCardInfo> result) {
            periodList.clear();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setType(1);
                    periodList.add(result.get(i));
                }
            }

            new GetTimeCardListApi(timeCardListener).doAction();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    /**
     * Pay time is split into two scaled parts with integer division and remainder by 60, e.g. 135
     * gives "2 时 15 分".
     */
    private BaseHttpListener<UserBean> userInfoLisetener = new BaseHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            if (userBean != null) {
                view.mBinding.payTime.setText(String.format("%s %s", getScaleTime(userBean.getPayTime() / 60, "时").toString(), getScaleTime(userBean.getPayTime() % 60, "分").toString()));
                // When a cycle-card expiry exists it is formatted, stored in mInventoryInfoBean
                // and written to its text view, while the cycleCardInfo row is set to GONE in both
                // branches.
                if (TextUtils.isEmpty(userBean.getCycleCardExpDate())) {
                    view.mBinding.cycleCardInfo.setVisibility(View.GONE);
                } else {
                    long date = TimeUtil.getMilliFormStr(userBean.getCycleCardExpDate());
                    String formatDate = DateUtil.formatYearAndDay(date);
                    mInventoryInfoBean.setCycleCardExpirationTime(formatDate);
                    view.mBinding.cycleCardInfo.setVisibility(View.GONE);
                    view.mBinding.cycleCardExpirationTime.setText(formatDate);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    private BaseHttpListener<UserInfiniteCardInfoBean> infiniteInfoListener = new BaseHttpListener<UserInfiniteCardInfoBean>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(UserInfiniteCardInfoBean s) {
        }
    };
    /**
     * Only coupons whose state is 0 are displayed; the rest of the response is dropped.
     */
    private BaseHttpListener<List<UserCouponBean>> couponsListener = new BaseHttpListener<List<UserCouponBean>>() {
        @Override
        public void onSuccess(List<UserCouponBean> list) {
            List<UserCouponBean> listData = new ArrayList<>();
            // A null list shows the empty-coupon view and returns without touching the big-card or
            // list views.
            if (list == null) {
                listData.clear();
                view.mBinding.llCouponEmpty.setVisibility(View.VISIBLE);
                return;
            }


            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getState() == 0) {
                    listData.add(list.get(i));
                }
            }


            if (listData.size() > 0) {
                view.mBinding.llCouponEmpty.setVisibility(View.GONE);
                // Exactly one usable coupon is shown in the large layout; two or more go to the
                // horizontal list instead.
                if (listData.size() == 1) {
                    view.mBinding.clBig.setVisibility(View.VISIBLE);
                    view.mBinding.recyclerCoupon.setVisibility(View.GONE);
                    UserCouponBean couponListBean = listData.get(0);
                    double couponValue = couponListBean.getCouponValue();

                    // Coupon type 2 is a discount whose value is divided by 10, e.g. 85 shows
                    // "8.5" with unit 折; any other type shows the value in 元. A value of 0 or less
                    // leaves the price texts as they were.
                    if (2 == couponListBean.getCouponType()) {
                        view.mBinding.couponType.setText("折扣券");
                        if (couponValue > 0) {
                            view.mBinding.couponPrice.setText(String.valueOf(couponValue / 10));
                            view.mBinding.couponPriceUnit.setText("折");
                        }
                    } else {
                        view.mBinding.couponType.setText("抵扣券");
                        if (couponValue > 0) {
                            view.mBinding.couponPrice.setText(String.valueOf(couponValue));
                            view.mBinding.couponPriceUnit.setText("元");
                        }
                    }
                    view.mBinding.couponName.setText(couponListBean.getCouponName());
                    view.mBinding.couponContent.setText(getItemContent(couponListBean.getGoods()));
                    // Days left are truncated by TimeUnit, so 30 hours remaining gives 1 and is
                    // labelled as expiring today; any negative difference also takes that branch.
                    long termOfValidityDate = TimeUtil.getMilliFormStr(couponListBean.getExpDate());
                    long j = termOfValidityDate - mCurrentTime;
                    long daysLeft = TimeUnit.MILLISECONDS.toDays(j);

                    if (daysLeft <= 1) {
                        view.mBinding.couponTerm.setText("今日到期");
                        view.mBinding.couponTerm.setTextColor(Color.parseColor("#E72E5A"));
                    } else {
                        view.mBinding.couponTerm.setText(MessageFormat.format("有效期至：{0}", couponListBean.getExpDate()));
                        view.mBinding.couponTerm.setTextColor(Color.parseColor("#989898"));
                    }

                } else {
                    Log.e("@!", "onSuccess: " + listData.size());
                    view.mBinding.clBig.setVisibility(View.GONE);
                    view.mBinding.recyclerCoupon.setVisibility(View.VISIBLE);
                    // The adapter gets the server time before the data so it can compute expiry
                    // for each item; at most the first two usable coupons are passed in.
                    mTabAdapter.setCurrentTime(mCurrentTime);
                    List<UserCouponBean> data = new ArrayList<>(2);
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getState() == 0 && data.size() < 2) {
                            data.add(listData.get(i));
                        }
                    }

                    mTabAdapter.refreshData(data);
                }
            } else {
                // No coupon with state 0 hides the big card and shows the empty view; the list
                // view keeps its previous visibility.
                view.mBinding.clBig.setVisibility(View.GONE);
                view.mBinding.llCouponEmpty.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    /**
     * Builds "value unit" and passes the character range of the unit to GoodsUtils.getScaleStr,
     * e.g. "15 GB" has length 5 and unit length 2, giving range 3 to 5. MessageFormat formats the
     * int with the locale's grouping, so 1500 becomes "1,500" in an English locale.
     */
    private Spannable getScaleTime(int time, String unit) {
        String serContent = MessageFormat.format("{0} {1}", time, unit);
        return GoodsUtils.getScaleStr(serContent, serContent.length() - unit.length(), serContent.length());
    }


    /**
     * Starts the chain that ends in the coupon and card sections; see the server-time listener.
     */
    private void getCurrentTimes() {
        new GetServerCurrentTimeApi(false, listener).doAction();
    }

    // Not called; fills the disk summary from mInventoryInfoBean
    private void initData() {
        view.mBinding.spaceInfo.setText(String.format("剩余%s", mInventoryInfoBean.getRemainingSpace()));
        String spaceExpirationTime = mInventoryInfoBean.getSpaceExpirationTime();
        if (!spaceExpirationTime.isEmpty() && !mInventoryInfoBean.getTotalSpace().equals("0GB")) {
            view.mBinding.myDisk.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String unExpDate = String.format("  %s", spaceExpirationTime);
            SpannableString expTimeSpannableString = new SpannableString("到期时间");
            expTimeSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B6B7BB")), 0,
                    expTimeSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString numberSpannableString = new SpannableString(unExpDate);
            numberSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    numberSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(expTimeSpannableString);
            spannableStringBuilder.append(numberSpannableString);
            view.mBinding.spaceExpirationTime.setText(spannableStringBuilder);
        } else {
            view.mBinding.myDisk.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Every return to the page reloads all sections, so data changed elsewhere is picked up
        // here.
        super.onResume();

        Log.e("@!", "onResume: ");

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // regionId is a static field on StorageAdapter, shared beyond this presenter; it is put
        // back to -1 when the page goes away.
        StorageAdapter.regionId = -1;
    }

    /**
     * The stream-order request and refreshData are started one after the other without waiting, so
     * the storage list and the other sections fill in independently.
     */
    private void loadData() {
        new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {
            @Override
            public void onSuccess(StreamOrderBean result) {

                if (result != null) {
                    // The storage list request is only made after regionId is set, so the adapter
                    // reads the right config id when the list is drawn; a null order sets -1.
                    StorageAdapter.regionId = result.getComputingConfigId();
                } else {
                    StorageAdapter.regionId = -1;
                }

                new GetUserStorageListApi(activity, new BaseHttpListener<List<StorageOnDispatcherBean>>() {
                    @Override
                    public void onSuccess(List<StorageOnDispatcherBean> result) {
                        // At most one storage entry reaches the view, e.g. three entries become a
                        // one-item sublist.
                        if (result.size() > 1) {
                            view.refreshData(result.subList(0, 1));
                        } else {
                            view.refreshData(result);
                        }
                    }
                }).doAction();
            }

            @Override
            public void onError(Throwable e) {

            }
        }, null).doAction();


        refreshData();
    }

    /**
     * Shows the alert icon when the target time is less than five whole days away, otherwise makes
     * it INVISIBLE. toDays truncates toward zero, so 4 days 23 hours gives 4 (shown), exactly 5
     * days is hidden, 12 hours past expiry gives 0 (still shown) and 2 days past gives -2
     * (hidden). A string that does not parse under the pattern is caught and leaves the icon's
     * visibility unchanged.
     */
    public static void checkTimeAndShowAlertView(View imgView, String dateFormatString, String targetDataString) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatString);
            Date targetData = simpleDateFormat.parse(targetDataString);
            Date now = new Date();
            long remain = targetData.getTime() - now.getTime();
            long daysLeft = TimeUnit.MILLISECONDS.toDays(remain);
            if (daysLeft < 5 && daysLeft >= 0) {
                imgView.setVisibility(View.VISIBLE);

                Log.i("TAG", "checkTimeAndShowAlertView: 剩余: " + daysLeft + "天, 时长不足, 启用提醒");
            } else {
                imgView.setVisibility(View.INVISIBLE);

                Log.i("TAG", "checkTimeAndShowAlertView: 剩余: " + daysLeft + "天, 无需提醒");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The delete request is built inside the dialog's builder callback, so nothing is deleted
     * until the dialog triggers it.
     */
    public void doDelete(StorageOnDispatcherBean item) {
        ManageRenewalDialog manageRenewalDialog = new ManageRenewalDialog(activity);
        manageRenewalDialog.setBuilder(buidler -> new DeleteStorageApi(new BaseHttpListener() {
            @Override
            public void onSuccess(Object result) {
                // Success reloads both the summary and the storage list on the UI thread before
                // closing the dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        loadData();
                        manageRenewalDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog stays open, its delete state is re-enabled through
                // canDetele and setTitleDetele, and the error message is toasted.
                manageRenewalDialog.canDetele = true;
                manageRenewalDialog.setTitleDetele();
                ToastUtil.show(e.getMessage());
            }
        }, item.getId()).doAction());
        manageRenewalDialog.show();

    }

    /**
     * Four requests are issued back to back; each callback updates its own part of the page, and
     * only the server-time one continues into further requests.
     */
    private void refreshData() {
        new GetUserInfiniteInfoApi(activity,
                infiniteInfoListener).doAction();
        new NetApi(userInfoLisetener, 1, activity).doAction();
        getCurrentTimes();
        new GetBenefitsListApi(getBenefitsListener).doAction();
    }


    /**
     * Card layout rules: no cards hides the section; both kinds put the first of each into the
     * list; a single kind with one card uses the large layout, with two or more showing its first
     * two in the list.
     */
    private void setCardUI() {
        Log.e("@!", "setCardUI: " + periodList.size() + "  " + timeList.size());
        // The section is made visible first so every non-empty branch below keeps it shown; only
        // the empty branch hides it again.
        view.mBinding.llCard.setVisibility(View.VISIBLE);
        if (periodList.size() == 0 && timeList.size() == 0) {
            view.mBinding.llCard.setVisibility(View.GONE);
            view.mBinding.recyclerCard.setVisibility(View.GONE);

        } else if (periodList.size() > 0 && timeList.size() > 0) {
            view.mBinding.clCardBig.setVisibility(View.GONE);
            view.mBinding.recyclerCard.setVisibility(View.VISIBLE);
            List<TimeCardInfo> cardData = new ArrayList<>();

            cardData.add(periodList.get(0));
            cardData.add(timeList.get(0));
            mCardAdapter.refreshData(cardData);
        } else if (periodList.size() > 0) {
            if (periodList.size() == 1) {
                view.mBinding.tvCardName.setText(periodList.get(0).getGoodsName());
                view.mBinding.tvCardEndTime.setText("到期时间：" + periodList.get(0).getExpDate());
                // Only a lone period card gets the expiry alert icon, parsed as a date without
                // time.
                checkTimeAndShowAlertView(view.mBinding.statusIconOfCard, "yyyy-MM-dd",
                        periodList.get(0).getExpDate());
                view.mBinding.clCardBig.setVisibility(View.VISIBLE);
                view.mBinding.recyclerCard.setVisibility(View.GONE);
            } else {
                view.mBinding.clCardBig.setVisibility(View.GONE);
                view.mBinding.recyclerCard.setVisibility(View.VISIBLE);
                mCardAdapter.refreshData(periodList.subList(0, 2));
            }
        } else if (timeList.size() > 0) {
            // Time cards never show the alert icon; the large layout is shown first and swapped
            // for the list when there is more than one.
            view.mBinding.statusIconOfCard.setVisibility(View.GONE);
            view.mBinding.clCardBig.setVisibility(View.VISIBLE);
            view.mBinding.recyclerCard.setVisibility(View.GONE);
            if (timeList.size() == 1) {
                view.mBinding.tvCardName.setText(timeList.get(0).getGoodsName());
                view.mBinding.tvCardEndTime.setText("到期时间：" + timeList.get(0).getExpDate());
            } else {
                view.mBinding.clCardBig.setVisibility(View.GONE);
                view.mBinding.recyclerCard.setVisibility(View.VISIBLE);
                mCardAdapter.refreshData(timeList.subList(0, 2));
            }
        }
    }



    /**
     * Joins the names of the usable goods with "、", e.g. A and B give "可用于购买A、B"; a null list
     * gives the generic text, and an empty list leaves nothing after the prefix.
     */
    private String getItemContent(List<UserCouponBean.CouponGoodsBean> goods) {

        if (goods == null) {
            return "可用于购买商品";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < goods.size(); i++) {
            builder.append(goods.get(i).getGoodsName());
            if (i != goods.size() - 1) {
                builder.append("、");
            }
        }

        return MessageFormat.format("可用于购买{0}", builder.toString());
    }

    /**
     * The empty-disk state is chosen when the expiry string is empty or the total equals "0GB";
     * otherwise the expiry is shown as a grey label followed by the date in black.
     */
    private void handlerDiskDataInfo(PersonalStorageBean result) {
        Log.e("@!", "handlerDiskDataInfo: " + mInventoryInfoBean.getRemainingSpace());
        view.mBinding.spaceInfo.setText(String.format("剩余%s", mInventoryInfoBean.getRemainingSpace()));
        String spaceExpirationTime = mInventoryInfoBean.getSpaceExpirationTime();

        if (spaceExpirationTime.isEmpty() || mInventoryInfoBean.getTotalSpace().equals("0GB")) {
            view.mBinding.llDiskEmpty.setVisibility(View.VISIBLE);
            view.mBinding.myDisk.setVisibility(View.VISIBLE);
            view.mBinding.flDisk.setVisibility(View.GONE);
            view.mBinding.spaceExpirationTime.setVisibility(View.GONE);
            view.mBinding.storageProgress.setProgress(0);
        } else {
            view.mBinding.myDisk.setVisibility(View.VISIBLE);
            view.mBinding.llDiskEmpty.setVisibility(View.GONE);
            view.mBinding.flDisk.setVisibility(View.VISIBLE);
            view.mBinding.spaceExpirationTime.setVisibility(View.VISIBLE);


            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


            String unExpDate = String.format("  %s", spaceExpirationTime);
            SpannableString expTimeSpannableString = new SpannableString("到期时间");
            expTimeSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#989898")), 0,
                    expTimeSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString numberSpannableString = new SpannableString(unExpDate);
            numberSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    numberSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(expTimeSpannableString);
            spannableStringBuilder.append(numberSpannableString);
            view.mBinding.spaceExpirationTime.setText(spannableStringBuilder);

        }
        // Usage of 90 percent or more tints the bar red, e.g. a rate of 0.92; anything lower is
        // green.
        if (mInventoryInfoBean.getSpaceRate() >= 0.9) {
            view.mBinding.storageProgress.setProgressTintList(ColorStateList.valueOf(Color.RED));
        } else {
            view.mBinding.storageProgress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
        }
        // The rate is scaled to a whole percentage by truncation, e.g. 0.256 becomes 25; this runs
        // after the empty branch and overrides its zero progress with the stored rate.
        int storageRate = ((int) (mInventoryInfoBean.getSpaceRate() * 100));
        view.mBinding.storageProgress.setProgress(storageRate);
        Log.i("TAG", "onViewCreated: current disk progress: " + storageRate);
        // Both icons test the same expiry string under different patterns. SimpleDateFormat.parse
        // ignores trailing text, so a date-time string also passes the date-only pattern, while a
        // date-only string fails the date-time pattern and leaves that icon unchanged.
        checkTimeAndShowAlertView(view.mBinding.statusIconOfCycle, "yyyy-MM-dd",
                mInventoryInfoBean.getSpaceExpirationTime());
        checkTimeAndShowAlertView(view.mBinding.statusIconOfDisk, "yyyy-MM-dd HH:mm:ss",
                mInventoryInfoBean.getSpaceExpirationTime());
    }
}
