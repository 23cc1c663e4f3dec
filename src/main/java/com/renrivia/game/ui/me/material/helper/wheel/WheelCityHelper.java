/*
 * Drives a two-level province and city picker from a map of region code to a map of child code to
 * name, taking the provinces from the entry under key "86". setWheels and setAllCity must be
 * called before show. show fills the province wheel, selects the given codes and fills the city
 * wheel, then registers a listener that refills the cities whenever a province is picked. getCity
 * reads both wheels, together with the province code last stored in mCurrentKey.
 */
package com.renrivia.game.ui.me.material.helper.wheel;

import android.text.TextUtils;

import com.renrivia.wheel.adapter.ArrayWheelAdapter;
import com.renrivia.wheel.interfaces.OnItemSelectedListener;
import com.renrivia.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WheelCityHelper {
    private WheelView wv_province, wv_city;

    public void setWheels(WheelView province, WheelView city) {
        this.wv_province = province;
        this.wv_city = city;
    }

    /**
     * Code of the province whose cities are on the city wheel; getCity uses it to find city codes.
     */
    private String mCurrentKey;
    private HashMap<String, HashMap<String, String>> mAllCity;//所有省市数据（code：（code：地名））
    private Map<String, String> mChina; // 省市县数据地址映射（地名：地址code） 这个很重要 通过名字获取地址code

    public void setAllCity(HashMap<String, HashMap<String, String>> allCity) {
        this.mAllCity = allCity;
    }

    public void show(String pCurrent, String cCurrent) {
        if (mAllCity == null) {
            return;
        }
        HashMap<String, String> cOfChina = mAllCity.get("86");
        if (cOfChina == null) {
            return;
        }
        Set<String> set = cOfChina.keySet(); // 中国省份地址
        if (mChina == null) {
            mChina = new HashMap<String, String>(set.size());
        }
        // Inverts code-to-name into name-to-code; the map is kept across calls, and a name shared
        // by two codes keeps only one code.
        for (String str : set) {
            mChina.put(cOfChina.get(str), str);
        }
        ArrayList<String> pList = new ArrayList<String>(mChina.keySet());
        // pCurrent is a province code. keySet and values of one HashMap iterate in the same order,
        // so its index among codes equals its name's row in pList; names [A,B] with codes [11,12]
        // and pCurrent 12 give row 1, and an unknown code gives -1.
        int x = new ArrayList<String>(mChina.values()).indexOf(pCurrent);
        wv_province.setAdapter(new ArrayWheelAdapter<String>(pList));
        wv_province.setCurrentItem(x);
        // The code is turned into a name because setCityData looks provinces up by name.
        setCityData(cOfChina.get(pCurrent), cCurrent);
        initListener();
    }

    /**
     * 根据省份名 设置城市信息
     * @param pCode 省份名
     */
    private void setCityData(String pCode, String cCurrent) {
        if (mAllCity == null) {
            return;
        }
        // The name is mapped back to a code, which getCity later reuses.
        mCurrentKey = mChina.get(pCode);
        HashMap<String, String> cities = mAllCity.get(mCurrentKey);
        if (cities != null) {
            ArrayList<String> cList = new ArrayList<String>(cities.values());
            wv_city.setAdapter(new ArrayWheelAdapter<String>(cList));
            if (!TextUtils.isEmpty(cCurrent)) {
                // cCurrent is a city code; keys and values share iteration order, so its index
                // among codes is its name's row.
                int x = new ArrayList<String>(cities.keySet()).indexOf(cCurrent);
                wv_city.setCurrentItem(x);
            } else {
                wv_city.setCurrentItem(0);
            }
        }
    }

    private void initListener() {
        wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Adapter rows are province names; passing null resets the city wheel to the first
                // row.
                String pCurrent = (String) wv_province.getAdapter().getItem(index);
                setCityData(pCurrent, null);
            }
        });
    }

    public String getCity() {
        if (mAllCity == null) {
            return "";
        }
        try {
            if (wv_province == null || wv_city == null) {
                return "";
            }
            StringBuilder city = new StringBuilder();
            Object pCurrent = wv_province.getAdapter().getItem(wv_province.getCurrentItem());
            String cCurrent = (String) wv_city.getAdapter().getItem(wv_city.getCurrentItem());
            city.append(pCurrent).append(";").append(cCurrent);
            HashMap<String, String> cities = mAllCity.get(mCurrentKey);
            if (cities == null){
                return "";
            }
            // The first code whose name matches is appended, giving
            // "province;city;provinceCode;cityCode", or only the two names when nothing matches.
            for (String key : cities.keySet()) {
                String value = cities.get(key);
                if (cCurrent.equals(value)) {
                    city.append(";").append(mCurrentKey).append(";").append(key);
                    break;
                }
            }
            return city.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
