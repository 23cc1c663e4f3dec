/*
 * Turns a billing rule and a user's balance into minutes of play, and finds the price that applies
 * now or next. Type 1 rules have one fixed hourly price; any other type takes its prices from a
 * list of rules, each starting at a minute of the day. The current-price and next-rule lookups
 * both read the device clock as minutes since midnight, so their results depend on when they are
 * called.
 */
package com.renrivia.game.util;

import com.renrivia.game.bean.ChargeRuleBean;
import com.renrivia.game.bean.TimeAndCoinBean;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * 计算用户剩余时间的工具类
 */
public class TimeCalculator {
    
    /**
     * 计算日场用户上机可用时长
     * 
     * @param chargeRuleBean 计费规则
     * @param timeAndCoinBean 用户可用时间和币
     * @return 分钟数
     */
    public static int calculateRemainingTime(
            ChargeRuleBean chargeRuleBean,
            TimeAndCoinBean timeAndCoinBean) {
        // 参数校验
        if (chargeRuleBean == null || timeAndCoinBean == null) {
            // Missing input counts as zero minutes left rather than as an error.
            return 0;
        }
        
        // 1. 获取可用免费时间和币数
        int availableTime = timeAndCoinBean.getAvailableTime();
        // availableTime is in seconds, since each use divides it by 60.
        int availableCoin = timeAndCoinBean.getAvailableCoin(); // 币
        
        // 2. 计算币可以转换为的时间
        int coinOnly = chargeRuleBean.getCoinOnly();
        // With dynamic rules the price depends on the time of day, so the same balance can give
        // different minutes at different times.
        int hourPrice = getCurrentHourPrice(chargeRuleBean);
        
        // 如果价格为0或无效，直接返回可用时间（秒转换为分钟）
        if (hourPrice <= 0) {
            // When there is no positive price, coins cannot be converted, so only the free time
            // counts, even when coinOnly is 1.
            return availableTime / 60;
        }
        
        // 币转换为秒
        double timeFromCoinSeconds = ((double) availableCoin / hourPrice) * 3600;
        // For example, 30 coins at 60 coins per hour give 0.5 h = 1800 s = 30 minutes, with
        // partial minutes dropped; with availableTime 125 s and coinOnly not 1 the total is 125/60
        // = 2, plus 30, giving 32.
        int timeFromCoin = (int) Math.floor(timeFromCoinSeconds / 60); // 转换为分钟
        
        // 3. 判断coinOnly的值是否为1
        if (coinOnly == 1) {
            // coinOnly 为1的时候，忽略availableTime，只将可用币转换为时间
            return timeFromCoin;
        } else {
            // 否则为availableTime与币转换的时间之和
            return availableTime / 60 + timeFromCoin;
        }
    }
    
    /**
     * 根据当前时间获取对应的小时价格
     * 
     * @param chargeRuleBean 计费规则
     * @return 当前小时价格（币/小时）
     */
    public static int getCurrentHourPrice(ChargeRuleBean chargeRuleBean) {
        // 1. 固定时段模式
        if (chargeRuleBean.getChargeType() == 1) {
            // Fixed mode ignores the dynamic list entirely.
            return chargeRuleBean.getFixedChargeRule(); // 使用fixed_charge_rule字段
        }
        
        // 2. 时间范围计费模式
        List<ChargeRuleBean.DynamicChargeRule> dynamicRules = chargeRuleBean.getDynamicChargeRuleList();
        
        // 如果没有时间范围规则，默认返回0
        if (dynamicRules == null || dynamicRules.isEmpty()) {
            return 0;
        }
        
        // 找到当前时间所在的计费规则
        ChargeRuleBean.DynamicChargeRule currentRule = null;
        // Keeps the rule with the latest start that is not after now; among equal starts the
        // earlier list entry wins. For example, rules at 480 and 1080 at 13:00 (780) give the 480
        // rule. Before the day's first start nothing matches, so the price is 0.
        for (ChargeRuleBean.DynamicChargeRule rule : dynamicRules) {
            if (rule.getBeginMinutes() <= getCurrentTimeMinutes()) {
                // 找到当前时间之前最近的一个规则
                if (currentRule == null || rule.getBeginMinutes() > currentRule.getBeginMinutes()) {
                    currentRule = rule;
                }
            }
        }
        
        // 如果找到了规则，返回对应价格
        return currentRule != null ? currentRule.getChargeCoin() : 0;
    }

    /**
     * 获取下一个计费规则信息
     *
     * @param chargeRuleBean 计费规则
     * @param includeNearby 为true时，距离下一个规则开始不足3分钟也返回结果
     * @return 格式为"时:分,价格"的字符串；不满足条件时返回Optional.empty()
     */
    public static Optional<String> getNextChargeRuleInfo(ChargeRuleBean chargeRuleBean, boolean includeNearby) {
        // 获取当前时间的分钟数
        int currentMinutes = getCurrentTimeMinutes();

        // 检查计费类型
        if (chargeRuleBean.getChargeType() != 2 || chargeRuleBean.getDynamicChargeRuleList() == null) {
            // Only type 2 can report an upcoming rule; every other type gives empty.
            return Optional.empty();
        }

        List<ChargeRuleBean.DynamicChargeRule> dynamicRules = chargeRuleBean.getDynamicChargeRuleList();

        // 查找当前时间之后最早开始的规则
        Optional<ChargeRuleBean.DynamicChargeRule> nextRule = dynamicRules.stream()
                .filter(rule -> rule.getBeginMinutes() > currentMinutes)
                .min(Comparator.comparingInt(ChargeRuleBean.DynamicChargeRule::getBeginMinutes));

        // 当天已无后续规则时，取开始最早的规则
        if (!nextRule.isPresent()) {
            // When every start has already passed, the earliest rule of the day is taken instead,
            // so the difference below is zero or negative.
            nextRule = dynamicRules.stream()
                    .min(Comparator.comparingInt(ChargeRuleBean.DynamicChargeRule::getBeginMinutes));
        }

        // 如果未找到规则，返回空
        if (!nextRule.isPresent()) {
            return Optional.empty();
        }

        // 构建返回字符串: 时间,价格
        ChargeRuleBean.DynamicChargeRule rule = nextRule.get();
        int nextMinutes = rule.getBeginMinutes();
        // Positive when the filter found a later rule. For example, now 12:57 (777) and a rule at
        // 780 give 3 and "13:00,price"; at 12:58 the difference is 2, which is returned only with
        // includeNearby. At 23:58 with only a rule at 00:01 it is -1437, so the result is empty.
        int diff = nextMinutes - currentMinutes;

        // 仅在差值恰为3分钟，或允许临近且差值绝对值小于3分钟时生成数据
        if (diff != 3 && (!includeNearby || Math.abs(diff) >= 3)) {
            return Optional.empty();
        }

        String hour = formatMinutesToTime(nextMinutes);
        int price = rule.getChargeCoin();

        return Optional.of(String.format("%s,%d", hour, price));
    }

    /**
     * 将分钟数转换为时:分格式
     * @param minutes 总分钟数
     * @return 格式化的时间字符串，如"13:00"
     */
    private static String formatMinutesToTime(int minutes) {
        int hours = minutes / 60;
        int mins = minutes % 60;
        // For example, 780 gives "13:00"; values of 1440 or more would show hours past 23.
        return String.format("%02d:%02d", hours, mins);
    }

    /**
     * 获取当前时间的总分钟数
     * @return 当前时间的总分钟数
     */
    private static int getCurrentTimeMinutes() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone, giving 0 to 1439.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
