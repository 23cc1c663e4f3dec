/*
 * Turns JSON strings wrapped in a BaseResponse envelope into the home data, quick-start game data
 * or node list they carry. Each method returns null for empty input, for a response Gson yields as
 * null, or for one whose isSuccess is false, and otherwise returns the envelope's data.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.QuickStartGameBean;

import java.util.List;

public class GsonHelper {

    public static HomeBean jsonToHomeBean(String json) {
        if (TextUtils.isEmpty(json)) return null;
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills data as a
        // HomeBean rather than a generic map.
        BaseResponse<HomeBean> response = GsonUtils.fromJson(json, new TypeToken<BaseResponse<HomeBean>>() {
        }.getType());
        if (response != null && response.isSuccess()) return response.getData();
        return null;
    }

    public static QuickStartGameBean jsonToGameBean(String json) {
        if (TextUtils.isEmpty(json)) return null;
        BaseResponse<QuickStartGameBean> response = GsonUtils.fromJson(json, new TypeToken<BaseResponse<QuickStartGameBean>>() {
        }.getType());
        if (response != null && response.isSuccess()) return response.getData();
        return null;
    }

    public static List<AllNodeDataBean> jsonToServiceList(String json) {
        if (TextUtils.isEmpty(json)) return null;
        BaseResponse<List<AllNodeDataBean>> response = GsonUtils.fromJson(json, new TypeToken<BaseResponse<List<AllNodeDataBean>>>() {
        }.getType());
        if (response != null && response.isSuccess()) return response.getData();
        return null;
    }

}
