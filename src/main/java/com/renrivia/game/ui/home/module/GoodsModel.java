/*
 * Process-wide singleton that fetches two lists, plain goods and benefits, and hands each result
 * to one registered callback. Benefits are converted to GoodsBean before they are reported, so
 * both lists reach the receiver through getGoodsDataSuccess. Each listener may report twice per
 * request: onCacheNext parses a cached response string with Gson into the same BaseResponse shape
 * and reports it, and onSuccess reports the network result. registerCallback replaces any earlier
 * holder, while unRegisterCallback clears the slot only when given the same instance.
 */
package com.renrivia.game.ui.home.module;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.bean.GoodsBenefitsBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.list.GetGoodsBenefitsListApi;
import com.renrivia.game.net.list.GetGoodsListApi;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsModel {

    private static final String TAG = "GoodsModel";

    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static GoodsModel instance;

    /**
     * The only listener slot; registering another callback replaces this one.
     */
    private GoodsDataCallback  goodsDataCallback;
    /**
     * Last goods list seen from cache or network; null before the first result and after destroy.
     */
    private List<GoodsBean> mGoodsBeans;
    /**
     * One list instance is reused: convertBenefitsBeanToGoodsBean clears and refills it, so a list
     * already handed to a callback changes on the next conversion.
     */
    private List<GoodsBean> mBenefitsBeans = new ArrayList<>();;

    BaseHttpListener<List<GoodsBenefitsBean>> listBenefitsHttpListener = new BaseHttpListener<List<GoodsBenefitsBean>>() {
        @Override
        public void onSuccess(List<GoodsBenefitsBean> list) {
            LogUtils.LOGD(TAG, "GoodsBenefitsBean" + list);
            // A null or empty server list leaves the previous benefits in place, and those are
            // reported again.
            mBenefitsBeans = convertBenefitsBeanToGoodsBean(list);
            LogUtils.LOGD(TAG, "after convert " + mBenefitsBeans);
            if (goodsDataCallback != null) {
                goodsDataCallback.getGoodsDataSuccess(mBenefitsBeans);
            }
        }

        @Override
        public void onCacheNext(String result) {
            super.onCacheNext(result);
            // An empty cache string means nothing is cached, so no callback fires.
            if (TextUtils.isEmpty(result)) {
                return;
            }

            try {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // the nested list of beans.
                BaseResponse<List<GoodsBenefitsBean>> baseResponse = GsonUtils.fromJson(result,
                        new com.google.gson.reflect.TypeToken<BaseResponse<List<GoodsBenefitsBean>>>() {

                        }.getType());
                if (baseResponse != null && baseResponse.isSuccess()) {
                    List<GoodsBenefitsBean> data = baseResponse.getData();
                    if (data != null) {
                        mBenefitsBeans = convertBenefitsBeanToGoodsBean(data);
                        if (goodsDataCallback != null) {
                            goodsDataCallback.getGoodsDataSuccess(mBenefitsBeans);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.LOGE(TAG, "listBaseHttpListener onCacheNext onError");
            super.onError(e);
            if (goodsDataCallback != null) {
                goodsDataCallback.getGoodsDataError(e);
            }
        }
    };

    BaseHttpListener<List<GoodsBean> > listBaseHttpListener = new BaseHttpListener<List<GoodsBean> > () {
        @Override
        public void onSuccess(List<GoodsBean> result) {
            // Stores and passes on the network list as it arrives, unlike the cache path, which
            // skips null data.
            mGoodsBeans = result;
            if (goodsDataCallback != null) {
                goodsDataCallback.getGoodsDataSuccess(result);
            }
        }

        @Override
        public void onCacheNext(String result) {
            super.onCacheNext(result);
            if (TextUtils.isEmpty(result)) {
                return;
            }

            try {
                BaseResponse<List<GoodsBean> > baseResponse = GsonUtils.fromJson(result,
                        new com.google.gson.reflect.TypeToken<BaseResponse<List<GoodsBean> >>() {

                        }.getType());
                if (baseResponse != null && baseResponse.isSuccess()) {
                    List<GoodsBean> data = baseResponse.getData();
                    if (data != null) {
                        mGoodsBeans = data;
                        if (goodsDataCallback != null) {
                            goodsDataCallback.getGoodsDataSuccess(data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.LOGE(TAG, "listBaseHttpListener onCacheNext onError");
            super.onError(e);
            if (goodsDataCallback != null) {
                goodsDataCallback.getGoodsDataError(e);
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized GoodsModel getInstance() {
        if (instance == null) {
            instance = new GoodsModel();
        }
        return instance;
    }

    private GoodsModel(){}

    public void registerCallback(GoodsDataCallback callback) {
        this.goodsDataCallback = callback;
    }

    /**
     * Clears the slot only for the same callback, so a screen that unregisters late cannot remove
     * a newer screen's callback.
     */
    public void unRegisterCallback(GoodsDataCallback callback) {
        if (goodsDataCallback != null) {
            if (goodsDataCallback.equals(callback)) {
                goodsDataCallback = null;
            }else {
                LogUtils.LOGD(TAG, "callback not same. do nothing...");
            }
        }
    }

    public void requestGoodsList(final Activity activity) {
        new GetGoodsListApi(activity, listBaseHttpListener).doAction();
    }

    public void requestBenetifsList(final Activity activity) {
            new GetGoodsBenefitsListApi(activity, listBenefitsHttpListener).doAction();
    }

    public List<GoodsBean> getGoodsBeans() {
        return mGoodsBeans;
    }

    /**
     * Example: 3 benefit beans clear the shared list and add 3 converted goods beans. Null or an
     * empty list skips the clearing and returns the old contents unchanged.
     */
    private List<GoodsBean> convertBenefitsBeanToGoodsBean(List<GoodsBenefitsBean> list) {
        if (list != null && list.size() > 0) {
            mBenefitsBeans.clear();
            for (GoodsBenefitsBean item: list) {
                mBenefitsBeans.add(item.toGoodsBean());
            }
        }

        return mBenefitsBeans;
    }

    /**
     * Leaves the benefits list and the singleton in place; results from later requests are
     * reported only after registerCallback is called again.
     */
    public void destroy() {
        if (mGoodsBeans != null) {
            mGoodsBeans.clear();
        }
        goodsDataCallback = null;
        mGoodsBeans = null;
    }
}
