/*
 * Describes one on-screen keyboard layout: its name, JSON config, owner data and three separate
 * ids that mark it as user-made, public or a collected entry. The JSON is turned into a
 * KeyboardBean only on first request, and the result is cached. The id tests decide what kind of
 * keyboard a bean is and whether two beans are the same layout. copy and convertKeyboardBean build
 * new instances, from an existing bean or from a UserGameKeyboardBean.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class UserKeyboardBean {
    private String keyboardName;
    /**
     * JSON text that getKeyboardBean parses; while it is null or empty, no parsed layout is
     * produced.
     */
    private String keyboardConfig;
    private int userKeyboardId; // 自定义键盘id
    private int index; // 推荐键盘第几个
    private int isRecommend; // 0-普通键盘,1-用户分享键盘,2-官方键盘
    private int buttonType; // 按键形式  1 -左手键盘  2-右手键盘  3-普通键盘 4- 滑键
    private int type; // 1-自定义键盘，,2-收藏键盘 3 -公共键盘
    private int useCounts; //该模板被其他用户使用次数
    /**
     * Positive only for public keyboards; isPublicKeyboard and the identity checks treat 0 as no
     * id.
     */
    private int publicKeyboardId;
    private String kedouId; // 用户id
    private int isCollected; // 1,已收藏, 0 未收藏
    private int isUpload; // 1-已分享 0-未分享
    private boolean isHot; // true-热门 , false 不是热门
    private String nickName;
    private boolean isShowing; // 默认非展开    展开大小1/3;
    private int userKeyboardKeepId;
    private boolean isTop;

    private int showUserId;


    public int getShowUserId() {
        return showUserId;
    }

    public void setShowUserId(int showUserId) {
        this.showUserId = showUserId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUserKeyboardKeepId() {
        return userKeyboardKeepId;
    }

    public void setUserKeyboardKeepId(int userKeyboardKeepId) {
        this.userKeyboardKeepId = userKeyboardKeepId;
    }

    /**
     * Judged from userKeyboardKeepId, not from isCollected, so the two can disagree: a bean may
     * report isCollected true while isCollectItem is false, or the reverse.
     */
    public boolean isCollectItem() {
        return userKeyboardKeepId > 0;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Cache for the parsed config; copies made by copy share this same object.
     */
    KeyboardBean keyboardBean;

    /**
     * Parses keyboardConfig with Gson on the first call that finds no cached object, and stores
     * the result. Later calls return the cache even if keyboardConfig has changed since, until
     * setKeyboardBean replaces it. Malformed JSON makes Gson throw.
     */
    public KeyboardBean getKeyboardBean() {
        if (keyboardBean == null && !TextUtils.isEmpty(getKeyboardConfig())) {
            keyboardBean = new Gson().fromJson(getKeyboardConfig(), KeyboardBean.class);
        }
        return keyboardBean;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isCollected() {
        return isCollected == 1;
    }

    /**
     * Only isRecommend 2 counts, so shared keyboards (1) are not official.
     */
    public boolean isOfficial() {
        return isRecommend == 2;
    }

    public boolean isPublicKeyboard() {
        return publicKeyboardId > 0;
    }

    /**
     * A user-made keyboard has a positive userKeyboardId and neither a public id nor a keep id.
     * Example: userKeyboardId 7, publicKeyboardId 0 and userKeyboardKeepId 0 give true; the same
     * bean with userKeyboardKeepId 3 gives false.
     */
    public boolean isSelfKeyboard() {
        return !isPublicKeyboard() && !isCollectItem() && userKeyboardId > 0;
    }

    /**
     * A match needs a positive id on this bean, so two beans that both hold 0 never match on this
     * field; the two helpers below follow the same rule.
     */
    private boolean equalsPublicId(UserKeyboardBean bean) {
        return publicKeyboardId > 0 && bean != null && bean.getPublicKeyboardId() == publicKeyboardId;
    }

    private boolean equalsUserKeyboardId(UserKeyboardBean bean) {
        return userKeyboardId > 0 && bean != null && bean.getUserKeyboardId() == userKeyboardId;
    }

    private boolean equalsUserKeyboardKeepId(UserKeyboardBean bean) {
        return userKeyboardKeepId > 0 && bean != null && bean.getUserKeyboardKeepId() == userKeyboardKeepId;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and other code that call
     * equals(Object) still compare by identity. It is true when any one of the three ids matches;
     * for example, two beans with publicKeyboardId 5 are equal even if their userKeyboardId values
     * differ.
     */
    public boolean equals(UserKeyboardBean bean) {
        return equalsPublicId(bean) || equalsUserKeyboardId(bean) || equalsUserKeyboardKeepId(bean);
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPublicKeyboardId() {
        return publicKeyboardId;
    }

    public void setPublicKeyboardId(int publicKeyboardId) {
        this.publicKeyboardId = publicKeyboardId;
    }

    public String getKedouId() {
        return kedouId;
    }

    public void setKedouId(String kedouId) {
        this.kedouId = kedouId;
    }

    /**
     * Also the way to clear the cache: passing null lets the next getKeyboardBean call parse
     * keyboardConfig again.
     */
    public void setKeyboardBean(KeyboardBean keyboardBean) {
        this.keyboardBean = keyboardBean;
    }

    public String getKeyboardConfig() {
        return keyboardConfig;
    }

    public void setKeyboardConfig(String keyboardConfig) {
        this.keyboardConfig = keyboardConfig;
    }

    public String getKeyboardName() {
        return keyboardName;
    }

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }

    public int getUserKeyboardId() {
        return userKeyboardId;
    }

    public void setUserKeyboardId(int userKeyboardId) {
        this.userKeyboardId = userKeyboardId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUseCounts() {
        return useCounts;
    }

    public void setUseCounts(int useCounts) {
        this.useCounts = useCounts;
    }

    @Override
    public String toString() {
        // Shows only the name and two ids; the keep id and config are left out.
        return "UserKeyboardBean{" +
                "keyboardName='" + keyboardName + '\'' +
                ", userKeyboardId=" + userKeyboardId +
                ", publicKeyboardId=" + publicKeyboardId +
                '}';
    }

    /**
     * 公共键盘 转换成 UserKeyboardBean
     *
     * @param bean 公共 键盘
     */
    public static UserKeyboardBean convertKeyboardBean(UserGameKeyboardBean bean) {
        // Copies the name, config, button type and the two ids; the official id becomes
        // publicKeyboardId. Other fields stay at their defaults, so type is 0 and the layout is
        // parsed lazily from the copied config. A null argument throws NullPointerException.
        UserKeyboardBean keyboardBean = new UserKeyboardBean();
        keyboardBean.keyboardName = bean.getButtonName();
        keyboardBean.keyboardConfig = bean.getButtonConfig();
        keyboardBean.publicKeyboardId = bean.getOfficialVirtualButtonId();
        keyboardBean.userKeyboardId = bean.getUserVirtualButtonId();
        keyboardBean.buttonType = bean.getButtonType();
        return keyboardBean;
    }

    /**
     * Shallow: every field is copied, but keyboardBean is the same object in both, so editing the
     * parsed layout of one shows in the other.
     */
    public UserKeyboardBean copy() {
        UserKeyboardBean bean = new UserKeyboardBean();
        bean.keyboardConfig = this.keyboardConfig;
        bean.keyboardName = this.keyboardName;
        bean.userKeyboardId = this.userKeyboardId;
        bean.index = this.index;
        bean.publicKeyboardId = this.publicKeyboardId;
        bean.isCollected = this.isCollected;
        bean.isRecommend = this.isRecommend;
        bean.isHot = this.isHot;
        bean.type = this.type;
        bean.useCounts = this.useCounts;
        bean.kedouId = this.kedouId;
        bean.nickName = this.nickName;
        bean.isUpload = this.isUpload;
        bean.keyboardBean = this.keyboardBean;
        bean.buttonType = buttonType;
        bean.isShowing = isShowing;
        bean.userKeyboardKeepId = userKeyboardKeepId;
        bean.isTop = isTop;
        bean.showUserId = showUserId;
        return bean;
    }

    /**
     * Values for the type field; 1, 2 and 3 match the codes listed beside that field.
     */
    public static class Type {
        public static final int USER = 1; // 自定义键盘
        public static final int COLLECT = 2; // 收藏键盘
        public static final int PUBLIC = 3; // 公共键盘
    }
}
