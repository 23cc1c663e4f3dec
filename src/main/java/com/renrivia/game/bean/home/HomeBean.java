/*
 * Groups four lists of AdBean entries (operation info, center info, banner and wechatInfo) with a
 * single upload URL string. Each list is stored and returned by reference and is null until set.
 * AdBean extends BaseBindingAdapter.BindingItem, so every entry supplies its own layout id,
 * R.layout.item_game, for binding. Its equality depends on click option, click value and picture
 * address rather than on title or remark.
 */
package com.renrivia.game.bean.home;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseBindingAdapter;

import java.util.List;

public class HomeBean {
    private List<AdBean> operInfoList;
    private List<AdBean> centerInfo;
    private String uploadUrl;
    private List<AdBean> banner;
    private List<AdBean> wechatInfo;

    public List<AdBean> getOperInfoList() {
        return operInfoList;
    }

    public void setOperInfoList(List<AdBean> operInfoList) {
        this.operInfoList = operInfoList;
    }

    public List<AdBean> getCenterInfo() {
        return centerInfo;
    }

    public void setCenterInfo(List<AdBean> centerInfo) {
        this.centerInfo = centerInfo;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public List<AdBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdBean> banner) {
        this.banner = banner;
    }

    public List<AdBean> getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(List<AdBean> wechatInfo) {
        this.wechatInfo = wechatInfo;
    }


    public static class AdBean extends BaseBindingAdapter.BindingItem {
        private int clickOption;
        private String clickValue;
        private String picAddress;
        private String remark;
        private String title;

        public int getClickOption() {
            return clickOption;
        }

        public void setClickOption(int clickOption) {
            this.clickOption = clickOption;
        }

        public String getClickValue() {
            return clickValue;
        }

        public void setClickValue(String clickValue) {
            this.clickValue = clickValue;
        }

        public String getPicAddress() {
            return picAddress;
        }

        public void setPicAddress(String picAddress) {
            this.picAddress = picAddress;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns true when click option, click value and picture address all match, for example
         * two beans with option 1, value "a" and address "p". If the other bean's clickValue or
         * picAddress is null, the NullPointerException is caught and super.equals decides.
         * super.equals also decides when the fields differ, so the same instance still compares
         * equal. Title and remark are ignored.
         */
        @Override
        public boolean equals(Object obj) {
            try {
                if (obj instanceof AdBean) {
                    AdBean adBean = (AdBean) obj;
                    int clickOption = adBean.getClickOption();
                    String clickValue = adBean.getClickValue();
                    String picAddress = adBean.getPicAddress();
                    if (clickOption == this.clickOption && clickValue.equals(this.clickValue) && picAddress.equals(this.picAddress)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return super.equals(obj);
            }
            return super.equals(obj);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_game;
        }
    }
}
