/*
 * Holds a charge rule as plain fields: a charge type, a fixed rule value, two ids, a coinOnly flag
 * and a list of dynamic rules, each pairing a start minute with a coin charge. No method computes
 * a price; callers read the fields and apply them.
 */
package com.renrivia.game.bean;

import java.util.List;

public class ChargeRuleBean {
    private int chargeType;
    private int fixedChargeRule;
    private int dispatchApplyId;
    private int computingGroupId;
    /**
     * Null until setDynamicChargeRuleList runs. The list is kept by reference, and this class does
     * not sort it by beginMinutes.
     */
    private List<ChargeRuleBean.DynamicChargeRule> dynamicChargeRuleList;
    private int coinOnly;//仅限虚拟币部分，0 标准价格

    public int getDispatchApplyId() {
        return dispatchApplyId;
    }

    public void setDispatchApplyId(int dispatchApplyId) {
        this.dispatchApplyId = dispatchApplyId;
    }

    public int getComputingGroupId() {
        return computingGroupId;
    }

    public void setComputingGroupId(int computingGroupId) {
        this.computingGroupId = computingGroupId;
    }

    /**
     * Returns the raw flag. Per the field comment 0 means the standard price, and any other value
     * is returned unchanged.
     */
    public int getCoinOnly() {

        return coinOnly;
    }

    public void setCoinOnly(int coinOnly) {
        this.coinOnly = coinOnly;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getFixedChargeRule() {
        return fixedChargeRule;
    }

    public void setFixedChargeRule(int fixedChargeRule) {
        this.fixedChargeRule = fixedChargeRule;
    }

    public List<ChargeRuleBean.DynamicChargeRule> getDynamicChargeRuleList() {
        return dynamicChargeRuleList;
    }

    public void setDynamicChargeRuleList(List<ChargeRuleBean.DynamicChargeRule> dynamicChargeRuleList) {
        this.dynamicChargeRuleList = dynamicChargeRuleList;
    }

    /**
     * Static nested, so instances can be created without an enclosing ChargeRuleBean. Both ints
     * default to 0.
     */
    public static class DynamicChargeRule {
        private int beginMinutes;
        private int chargeCoin;

        public int getBeginMinutes() {
            return beginMinutes;
        }

        public void setBeginMinutes(int beginMinutes) {
            this.beginMinutes = beginMinutes;
        }

        public int getChargeCoin() {
            return chargeCoin;
        }

        public void setChargeCoin(int chargeCoin) {
            this.chargeCoin = chargeCoin;
        }
    }
}
