/*
 * Builds the model for one row of a feedback form, using the row's title to choose whether it is
 * required and which input entries or screenshot slots it gets. create fills editBeans with
 * InnerEditBean entries, each pairing a hint with an icon from res, or fills imgs with a
 * placeholder FeedbackScreenShotBean. The remaining fields are set through setters afterwards.
 * Each InnerEditBean records its hint, typed text, icon, parent title and whether it accepts
 * typing.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

import com.renrivia.game.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackItemBean {
    public static final String HINT_TIME = "请选择时间";
    public static final String HINT_PHONE = "请填写手机号";
    public static final String HINT_QQ = "请填写QQ号";
    public static final String HINT_MOUSE_MODE = "请填写鼠标型号（如罗技G503）";
    public static final String HINT_KEYBOARD_MODE = "请填写键盘型号（如ikbc C87）";
    public static final String HINT_OTG_MODE = "请填写OTG型号（如没有请填写“无”）";
    public static final String HINT_PERIPHERAL = "选择不可用情况";

    public static final String Hin = "DESC";

    private List<InnerEditBean> editBeans;
    private List<FeedbackScreenShotBean> imgs;
    private String mTitle, editText, titleDesc;
    private boolean isMustComplete;
    private int mCurrentIndex;
    private boolean needHiddenParams = false;

    /**
     * Order matters, because index i here is paired with res[i] in create. The selector hint gets
     * the arrow icon at res[0], and the mouse, keyboard and OTG hints get res[1] to res[3].
     */
    private static final String[] PERIPHERAL_HINTS = new String[]{HINT_PERIPHERAL, HINT_MOUSE_MODE, HINT_KEYBOARD_MODE, HINT_OTG_MODE};

    /**
     * A null title throws a NullPointerException from the String switch. The editText argument is
     * used only for the time row, where it pre-fills the single entry when non-empty; it is never
     * stored in the item's own editText field. editBeans stays null unless the title is contact,
     * time or peripheral, and imgs stays null unless it is the screenshot title. Question type and
     * description are marked required but get neither list.
     */
    public static FeedbackItemBean create(String title, String editText) {
        FeedbackItemBean feedbackItemBean = new FeedbackItemBean();
        feedbackItemBean.setTitle(title);
        switch (title) {
            case "问题类型":
            case "问题描述":
                feedbackItemBean.setMustComplete(true);
                break;
            case "联系方式":
                feedbackItemBean.editBeans = new ArrayList<>(2);
                feedbackItemBean.editBeans.add(new InnerEditBean(HINT_PHONE, res[4]));
                feedbackItemBean.editBeans.add(new InnerEditBean(HINT_QQ, res[5]));
                break;
            case "问题发生的时间":
                feedbackItemBean.editBeans = new ArrayList<>(1);
                // The time entry cannot be typed into (canInput false) and shows the arrow icon at
                // res[0]. Its text is set here only from a non-empty editText.
                InnerEditBean innerEditBean = new InnerEditBean(HINT_TIME, res[0], title, false);
                if (!TextUtils.isEmpty(editText)) {
                    innerEditBean.setText(editText);
                }
                feedbackItemBean.editBeans.add(innerEditBean);
                break;
            case "截图":
                feedbackItemBean.imgs = new ArrayList<>();
                // The list starts with one placeholder slot that carries no file.
                feedbackItemBean.imgs.add(new FeedbackScreenShotBean(true));
                feedbackItemBean.titleDesc = "（上传截图有助于我们更好地定位问题）";
                break;
            case "外设信息":
                feedbackItemBean.editBeans = new ArrayList<>(4);
                for (int i = 0; i < PERIPHERAL_HINTS.length; i++) {
                    // Entry 0, the unavailability selector, gets canInput false. The mouse,
                    // keyboard and OTG model entries (i from 1 to 3) accept typing. All four carry
                    // the title as parentTitle.
                    feedbackItemBean.editBeans.add(new InnerEditBean(PERIPHERAL_HINTS[i], res[i], title, i != 0));
                }
                feedbackItemBean.setMustComplete(true);
                break;
            default:
                feedbackItemBean.setMustComplete(false);
                break;
        }
        return feedbackItemBean;
    }

    public boolean isNeedHiddenParams() {
        return needHiddenParams;
    }

    public void setNeedHiddenParams(boolean needHiddenParams) {
        this.needHiddenParams = needHiddenParams;
    }

    public int getCurentIndex() {
        return mCurrentIndex;
    }

    public void setCurentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public List<FeedbackScreenShotBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<FeedbackScreenShotBean> imgs) {
        this.imgs = imgs;
    }

    public List<InnerEditBean> getEditBeans() {
        return editBeans;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isMustComplete() {
        return isMustComplete;
    }

    public void setMustComplete(boolean mustComplete) {
        isMustComplete = mustComplete;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    /**
     * Icons indexed by position: 0 to 3 follow PERIPHERAL_HINTS, 4 is the phone icon and 5 the QQ
     * icon. create reads them by these fixed indices, so reordering this array changes which icon
     * each entry shows.
     */
    private static final int[] res = new int[]{R.mipmap.ic_arrow_right_gray, R.mipmap.ic_feedback_mouse, R.mipmap.ic_feedback_keyboard,
            R.mipmap.ic_feedback_otg, R.mipmap.ic_feedback_phone, R.mipmap.ic_feedback_qq};

    public static class InnerEditBean {
        private String hint, text, parentTitle;
        private int resId;
        private boolean canInput;

        /**
         * Used for the phone and QQ entries. It delegates with canInput true and, through the next
         * constructor, a null parent title.
         */
        public InnerEditBean(String hint, int resId) {
            this(hint, resId, true);
        }

        public InnerEditBean(String hint, int resId, boolean canInput) {
            this(hint, resId, null, canInput);
        }

        public InnerEditBean(String hint, int resId, String parentTitle, boolean canInput) {
            this.hint = hint;
            this.resId = resId;
            this.canInput = canInput;
            this.parentTitle = parentTitle;
        }

        public String getParentTitle() {
            return parentTitle;
        }

        public void setParentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public boolean isCanInput() {
            return canInput;
        }

        public void setCanInput(boolean canInput) {
            this.canInput = canInput;
        }
    }
}
