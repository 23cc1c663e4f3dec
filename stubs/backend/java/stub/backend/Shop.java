// Part of the local backend stand-in (test side only): goods, orders and pay, coupons, cards,
// records, redeem codes, ad rewards.
package stub.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods and orders. pay/v2/appPay creates an order; pay/v2/check answers its state, which stays
 * 0 (unpaid) unless a test calls {@link BackendServer#markOrderPaid(String)} (no HTTP route pays).
 * A paid order credits the goods' minutes to the buyer, uses the coupon it named, and shows in
 * order/goodOrderList and, for cards, in the card lists. Redeem codes (activityCode/activate)
 * work once each. A watched ad (userTask/confirmAdView) is rewarded once per transId. The ad SDK's
 * config host (v1/sdk/init) answers the apps registered by {@link BackendServer#addAdApp}.
 * Storage benefits ({@link BackendServer#addStorageBenefit}) and gifts on orders
 * ({@link BackendServer#addGiftOrder}) are what an operator grants. The data-disk plans on sale
 * are listed by benefits/list; pay/v2/appPay with goodsType 1 (the goods page's 数据盘 tab) orders
 * one, and once paid the buyer holds the plan's storage benefit.
 */
final class Shop {
    static final int AD_REWARD_MINUTES = 10;
    /** payMode of an Alipay auto-renew contract: paying the order signs the contract. */
    static final int SIGN_PAY_MODE = 3;
    static final int WELCOME_COUPON_YUAN = 2;
    private static final long DAY = 24L * 3600 * 1000;

    static final class Goods {
        final int id;
        final String name;
        final int minutes;
        final double price;
        final double costPrice;
        final int cardType;     // 0 time pack, 1 week card, 2 month card, 3 time-slot card
        final int validDays;
        final String slotBegin;
        final String slotEnd;

        Goods(int id, String name, int minutes, double price, double costPrice, int cardType, int validDays, String slotBegin, String slotEnd) {
            this.id = id;
            this.name = name;
            this.minutes = minutes;
            this.price = price;
            this.costPrice = costPrice;
            this.cardType = cardType;
            this.validDays = validDays;
            this.slotBegin = slotBegin;
            this.slotEnd = slotEnd;
        }

        int goodsType() {
            return cardType == 0 ? 0 : 1;
        }
    }

    /** A data-disk plan on sale (the goods page's 数据盘 tab): data disks of up to maxBytes on one machine config. */
    static final class DiskPlan {
        final int id;
        final String name;
        final double price;
        final double costPrice;
        final int validDays;
        final int computingConfigId;
        final long maxBytes;
        final Goods goods;      // what its orders are for: no minutes, no card

        DiskPlan(int id, String name, double price, double costPrice, int validDays, int computingConfigId, long maxBytes) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.costPrice = costPrice;
            this.validDays = validDays;
            this.computingConfigId = computingConfigId;
            this.maxBytes = maxBytes;
            this.goods = new Goods(id, name, 0, price, costPrice, 0, validDays, null, null);
        }
    }

    static final class Order {
        final String no;
        final Accounts.User user;
        final Goods goods;
        final DiskPlan plan;    // the data-disk plan bought, or null
        final int buyCnt;
        final int payMode;
        final int productType;
        final double price;
        final Coupon coupon;
        final long created = System.currentTimeMillis();
        long paid;
        int state;      // 0 unpaid, 1 paid

        Order(String no, Accounts.User user, Goods goods, DiskPlan plan, int buyCnt, int payMode, int productType, double price, Coupon coupon) {
            this.no = no;
            this.user = user;
            this.goods = goods;
            this.plan = plan;
            this.buyCnt = buyCnt;
            this.payMode = payMode;
            this.productType = productType;
            this.price = price;
            this.coupon = coupon;
        }
    }

    /** A storage benefit: data disks on one machine config, each up to maxBytes, until it expires. */
    static final class StorageBenefit {
        final int id;
        final Accounts.User user;
        final String name;
        final Catalog.Region config;    // a region of the machine config (computingConfigId)
        final long maxBytes;
        final long created = System.currentTimeMillis();
        final long expires;
        final Map<Integer, Long> disks = new LinkedHashMap<>();    // disk id -> bytes used

        StorageBenefit(int id, Accounts.User user, String name, Catalog.Region config, long maxBytes, long expires) {
            this.id = id;
            this.user = user;
            this.name = name;
            this.config = config;
            this.maxBytes = maxBytes;
            this.expires = expires;
        }
    }

    static final class Coupon {
        final int id;
        final String name;
        final double value;
        final long expires;
        int state;      // 0 usable, 1 used

        Coupon(int id, String name, double value, long expires) {
            this.id = id;
            this.name = name;
            this.value = value;
            this.expires = expires;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    final List<Goods> goods = new ArrayList<>();
    private final List<DiskPlan> diskPlans = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Accounts.User, List<Coupon>> coupons = new HashMap<>();
    private final Map<String, Integer> codes = new LinkedHashMap<>();    // code -> minutes
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> rewardedViews = new HashSet<>();
    private final Map<String, String> adAppKeys = new HashMap<>();          // ad SDK (Flame) appId -> appKey
    private final Map<String, List<String>> adPlacements = new HashMap<>(); // appId -> its Flame placement ids
    private final List<Order> signed = new ArrayList<>();   // paid contract orders not cancelled
    private final Map<Accounts.User, Map<Integer, Integer>> appointed = new HashMap<>();  // goodsId -> cards set to auto-use
    private final List<StorageBenefit> storage = new ArrayList<>();
    private final Map<Order, String[]> gifts = new LinkedHashMap<>();   // order -> {plan name, CDK, time given}
    private int nextStorage = 1;
    private int nextOrder = 1;
    private int nextCoupon = 1;

    Shop(BackendServer server) {
        this.server = server;
        goods.add(new Goods(1, "60分钟时长包", 60, 6.0, 8.0, 0, 0, null, null));
        goods.add(new Goods(2, "300分钟时长包", 300, 25.0, 40.0, 0, 0, null, null));
        goods.add(new Goods(3, "周卡", 600, 30.0, 45.0, 1, 7, null, null));
        goods.add(new Goods(4, "月卡", 3000, 98.0, 150.0, 2, 30, null, null));
        goods.add(new Goods(5, "夜间时段卡", 1200, 39.0, 60.0, 3, 30, "22:00", "08:00"));
        diskPlans.add(new DiskPlan(101, "50G数据盘", 15.0, 20.0, 30, 12, 50L << 30));
        diskPlans.add(new DiskPlan(102, "100G数据盘", 25.0, 35.0, 30, 12, 100L << 30));
        for (int i = 0; i < 3; i++) codes.put(newCode(), 60);
    }

    private String newCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder("RV");
        for (int i = 0; i < 10; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    void register() {
        server.on("goods/goodsList", false, this::goodsList);
        server.on("benefits/list", false, r -> Reply.ok(diskPlanList()));
        server.on("pay/v2/appPay", true, this::appPay);
        server.on("pay/v2/check", true, this::check);
        server.on("order/goodOrderList", true, this::records);
        server.on("coupon/getUserCoupons", true, r -> Reply.ok(couponList(r.user, null)));
        server.on("coupon/getGoodsCoupons", true, r -> Reply.ok(couponList(r.user, goods(r.integer("goodsId", -1)))));
        server.on("stock/periodCardList", true, r -> Reply.ok(cards(r.user, false)));
        server.on("stock/timeSlotCardList", true, r -> Reply.ok(cards(r.user, true)));
        server.on("activityCode/activate", true, this::activate);
        server.on("userTask/confirmAdView", true, this::confirmAdView);
        server.on("v1/sdk/init", false, this::adSdkInit);
        server.on("productGrantTask/receive", true, r -> Reply.ok(new LinkedHashMap<>()));
        server.on("stock/userHaveFunExpDate", true, this::infiniteCard);
        server.on("user_storage_benefits/list", true, r -> Reply.ok(benefits(r.user)));
        server.on("userStorage/list", true, r -> Reply.ok(disks(r.user, -1)));
        server.on("userStorage/delete", true, this::deleteDisk);
        server.on("userAutoRenew/signedRecordList", true, r -> Reply.ok(signedList(r.user, r.integer("productType", 1))));
        server.on("userAutoRenew/cancelSign", true, this::cancelSign);
        server.on("stock/getAutoRenewInfo", true, this::autoRenewInfo);
        server.on("stock/appointUserStockTime", true, this::appoint);
        server.on("stock/checkUserStockTime", true, this::checkStockTime);
        server.on("gift/giftPlanOrders", true, this::giftOrders);
    }

    // ---- Java API

    void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no such pay order: " + orderId);
        if (o.state == 1) return;
        o.state = 1;
        o.paid = System.currentTimeMillis();
        o.user.payTime += o.goods.minutes * o.buyCnt;
        o.user.firstBuy = 1;
        if (o.coupon != null) o.coupon.state = 1;
        if (o.payMode == SIGN_PAY_MODE) signed.add(o);
        if (o.plan != null) addStorageBenefit(o.user, o.plan.name, o.plan.computingConfigId, o.plan.maxBytes, 0, o.plan.validDays * o.buyCnt);
    }

    int state(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? -1 : o.state;
    }

    List<String> unusedCodes() {
        List<String> out = new ArrayList<>();
        for (String c : codes.keySet()) if (!usedCodes.contains(c)) out.add(c);
        return out;
    }

    void addCode(String code, int minutes) {
        String c = code.replace("-", "").trim().toUpperCase();
        codes.put(c, minutes);
        usedCodes.remove(c);
    }

    // ---- goods and orders

    Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    /** The GoodsBean shape. */
    private Map<String, Object> bean(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.id);
        m.put("goodsName", g.name);
        m.put("unitTime", g.minutes);
        m.put("goodsType", g.goodsType());
        m.put("cardType", g.cardType);
        // the app reads costPrice and discountPrice (the price asked) in yuan, salePrice and firstPartPrice in cents
        m.put("salePrice", Math.round(g.price * 100));
        m.put("costPrice", g.costPrice);
        m.put("discountPrice", g.price);
        m.put("firstPartPrice", Math.round(g.price * 100));
        m.put("validDay", g.validDays);
        m.put("buyLimit", 0);
        m.put("isRenewal", 0);
        m.put("autoRenewal", 0);
        m.put("tag", "");     // the kind of an infinite card ("zk", "yk"...): none is sold here
        m.put("picAddress", server.url() + "/files/goods/" + g.id + ".png");
        if (g.slotBegin != null) {
            m.put("beginTime", g.slotBegin);
            m.put("endTime", g.slotEnd);
        }
        return m;
    }

    private Reply goodsList(BackendRequest r) {
        Integer type = r.integer("goodsType");
        List<Object> out = new ArrayList<>();
        for (Goods g : goods) if (type == null || g.goodsType() == type) out.add(bean(g));
        return Reply.ok(out);
    }

    /** The GoodsBenefitsBean shape: the data-disk plans on sale. */
    private List<Object> diskPlanList() {
        List<Object> out = new ArrayList<>();
        for (DiskPlan p : diskPlans) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            // GoodsNewAdapter's 数据盘 page reads salePrice and firstPartPrice in cents, costPrice in yuan
            m.put("salePrice", Math.round(p.price * 100));
            m.put("firstPartPrice", Math.round(p.price * 100));
            m.put("costPrice", p.costPrice);
            m.put("validDay", p.validDays);
            m.put("autoRenewal", 0);
            m.put("introduction", p.name + "，有效期" + p.validDays + "天");
            out.add(m);
        }
        return out;
    }

    /** The PayBean shape. */
    private Map<String, Object> payBean(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payOrderNo", o.no);
        m.put("productId", String.valueOf(o.goods.id));
        m.put("buyCnt", o.buyCnt);
        m.put("payMode", o.payMode);
        m.put("price", o.price);
        m.put("productType", o.productType);
        m.put("goodsType", o.plan != null ? 1 : o.goods.goodsType());
        m.put("state", o.state);
        if (gifts.containsKey(o)) m.put("gameKey", gifts.get(o)[1]);
        m.put("qrcodeUrl", o.payMode == SIGN_PAY_MODE ? "alipays://platformapi/startapp?appId=60000157&orderStr=" + o.no : "");
        if (o.payMode == 1 || o.payMode == 2) m.put("payInfo", payInfo(o));
        return m;
    }

    /** The channel's signed order parameters, as a JSON text (the stand-in signs nothing). */
    private static String payInfo(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        String time = String.valueOf(o.created / 1000);
        if (o.payMode == 1) {
            m.put("app_id", "2021000000000000");
            m.put("method", "alipay.trade.app.pay");
            m.put("charset", "utf-8");
            m.put("sign_type", "RSA2");
            m.put("timestamp", Catalog.dateTime(o.created));
            m.put("version", "1.0");
            m.put("format", "JSON");
            m.put("notify_url", "https://pay.example/notify/alipay");
            m.put("biz_content", "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + o.price + "\",\"subject\":\"" + o.goods.name + "\"}");
            m.put("sign", Integer.toHexString((o.no + time).hashCode()));
        } else {
            m.put("appid", "wx0000000000000000");
            m.put("partnerid", "1900000000");
            m.put("prepayid", "wx" + o.no);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", Integer.toHexString(o.no.hashCode()));
            m.put("timestamp", time);
            m.put("sign", Integer.toHexString((o.no + time).hashCode()));
        }
        return new com.google.gson.Gson().toJson(m);
    }

    private Reply appPay(BackendRequest r) {
        int id = r.integer("goodsId", r.integer("productId", -1));
        DiskPlan plan = null;
        // the goods page sends its tab as goodsType: 1 is 数据盘, whose rows are the plans
        if (r.integer("goodsType", 0) == 1) for (DiskPlan p : diskPlans) if (p.id == id) plan = p;
        Goods g = plan != null ? plan.goods : goods(id);
        if (g == null) return Reply.fail("商品不存在");
        int count = r.integer("buyCnt", 1);
        if (count < 1) return Reply.fail("购买数量错误");
        Coupon coupon = null;
        int couponId = r.integer("couponId", -1);
        if (couponId > 0) {
            for (Coupon c : couponsOf(r.user)) if (c.id == couponId) coupon = c;
            if (coupon == null || coupon.state != 0 || coupon.expires < System.currentTimeMillis()) {
                return Reply.fail("优惠券不可用");
            }
        }
        double price = g.price * count - (coupon == null ? 0 : coupon.value);
        price = Math.max(0.01, Math.round(price * 100) / 100.0);
        Order o = new Order(String.format("PO%08d", nextOrder++), r.user, g, plan, count, r.integer("payMode", 0),
                r.integer("productType", 1), price, coupon);
        orders.put(o.no, o);
        return Reply.ok(payBean(o));
    }

    private Reply check(BackendRequest r) {
        Order o = orders.get(r.str("payOrderNo", ""));
        if (o == null || o.user != r.user) return Reply.fail("订单不存在");
        return Reply.ok(payBean(o));
    }

    /** The RecordBean shape, newest first, paged on current/pageSize. */
    private Reply records(BackendRequest r) {
        List<Object> list = new ArrayList<>();
        List<Order> own = new ArrayList<>(orders.values());
        for (int i = own.size() - 1; i >= 0; i--) {
            Order o = own.get(i);
            if (o.user != r.user) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.no);
            m.put("goodsName", o.goods.name);
            m.put("time", o.goods.minutes * o.buyCnt);
            m.put("payMode", String.valueOf(o.payMode));
            m.put("money", o.price);
            m.put("cardType", o.goods.cardType);
            m.put("state", o.state);
            // an unpaid order shows the time it was made; goods without validDays (time packs) end the day they start
            long start = o.state == 1 ? o.paid : o.created;
            m.put("payDate", Catalog.dateTime(start));
            m.put("startDate", Catalog.date(start));
            m.put("expDate", Catalog.date(start + o.goods.validDays * o.buyCnt * DAY));
            list.add(m);
        }
        return Reply.ok(Catalog.page(list, r));
    }

    /** The TimeCardInfo shape: paid cards of the user still valid. */
    private List<Object> cards(Accounts.User user, boolean timeSlot) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.user != user || o.state != 1 || o.goods.cardType == 0) continue;
            if (timeSlot != (o.goods.cardType == 3)) continue;
            long exp = o.paid + o.goods.validDays * o.buyCnt * DAY;
            if (exp < now) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", o.goods.cardType);
            m.put("goodsName", o.goods.name);
            m.put("startDate", Catalog.date(o.paid));
            // CardAdapter reads a time-slot card's end with its time of day, a period card's as a date
            m.put("expDate", timeSlot ? Catalog.dateTime(exp) : Catalog.date(exp));
            if (timeSlot) {
                m.put("beginTime", o.goods.slotBegin);
                m.put("endTime", o.goods.slotEnd);
            }
            out.add(m);
        }
        return out;
    }

    /**
     * The UserInfiniteCardInfoBean shape: when the user's unlimited-time cards (the week and month
     * cards, stock/periodCardList) end, in epoch ms; no data without a valid one.
     */
    private Reply infiniteCard(BackendRequest r) {
        long end = 0;
        for (Order o : orders.values()) {
            if (o.user != r.user || o.state != 1 || o.goods.cardType != 1 && o.goods.cardType != 2) continue;
            end = Math.max(end, o.paid + o.goods.validDays * o.buyCnt * DAY);
        }
        return Reply.ok(end < System.currentTimeMillis() ? null : Map.of("expDate", String.valueOf(end)));
    }

    // ---- storage benefits and their data disks

    void addStorageBenefit(Accounts.User user, String name, int computingConfigId, long maxBytes, long usedBytes, int days) {
        Catalog.Region config = null;
        for (Catalog.Region region : server.catalog.regions) {
            if (region.computingConfigId == computingConfigId && config == null) config = region;
        }
        if (config == null) throw new IllegalArgumentException("no machine config " + computingConfigId);
        StorageBenefit b = new StorageBenefit(nextStorage++, user, name, config, maxBytes, System.currentTimeMillis() + days * DAY);
        b.disks.put(nextStorage++, usedBytes);
        storage.add(b);
    }

    private List<StorageBenefit> validBenefits(Accounts.User user) {
        List<StorageBenefit> out = new ArrayList<>();
        for (StorageBenefit b : storage) if (b.user == user && b.expires > System.currentTimeMillis()) out.add(b);
        return out;
    }

    /** The BenefitsListBean shape: the user's valid storage benefits with their disks (bytes). */
    private List<Object> benefits(Accounts.User user) {
        List<Object> out = new ArrayList<>();
        for (StorageBenefit b : validBenefits(user)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("benefitsId", b.id);
            m.put("benefitsName", b.name);
            m.put("computingConfigId", b.config.computingConfigId);
            m.put("computingConfigName", b.config.computingConfigName);
            m.put("createTime", Catalog.dateTime(b.created));
            m.put("effectiveTime", Catalog.dateTime(b.created));
            m.put("expireTime", Catalog.dateTime(b.expires));
            m.put("maxCapacity", b.maxBytes);
            List<Object> disks = new ArrayList<>();
            b.disks.forEach((id, used) -> disks.add(Map.of("id", id,
                    "computingRegionConfigId", b.config.computingConfigId, "usedCapacity", String.valueOf(used))));
            m.put("storageList", disks);
            out.add(m);
        }
        return out;
    }

    /** The StorageOnDispatcherBean shape: the user's data disks, all or those of one machine config. */
    List<Object> disks(Accounts.User user, int computingConfigId) {
        List<Object> out = new ArrayList<>();
        for (StorageBenefit b : validBenefits(user)) {
            if (computingConfigId >= 0 && b.config.computingConfigId != computingConfigId) continue;
            b.disks.forEach((id, used) -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("computingConfigName", b.config.computingConfigName);
                m.put("regionId", b.config.regionId);
                m.put("usedCapacity", used);
                m.put("maxCapacity", b.maxBytes);
                m.put("volumeId", "vol-" + id);
                m.put("benefitsId", b.id);
                m.put("obtainChannel", 0);      // a personal benefit
                m.put("computingConfigId", b.config.computingConfigId);
                out.add(m);
            });
        }
        return out;
    }

    /** The PersonalStorageBean shape: counts and bytes over the user's valid benefits; no expiry without one. */
    Map<String, Object> storageDetail(Accounts.User user) {
        long used = 0, max = 0, last = 0;
        List<Object> details = new ArrayList<>();
        List<StorageBenefit> valid = validBenefits(user);
        for (StorageBenefit b : valid) {
            long inBenefit = 0;
            for (long bytes : b.disks.values()) inBenefit += bytes;
            used += inBenefit;
            max += b.maxBytes;
            last = Math.max(last, b.expires);
            for (int id : b.disks.keySet()) {
                details.add(Map.of("regionId", b.config.regionId, "computingConfigIds", List.of(b.config.computingConfigId),
                        "volumeId", "vol-" + id, "usedCapacity", b.disks.get(id), "maxCapacity", b.maxBytes));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("storageCount", String.valueOf(valid.size()));
        m.put("totalAvailableCapacity", max - used);
        m.put("totalUsedCapacity", used);
        if (last > 0) m.put("lastExpireTime", Catalog.dateTime(last));
        m.put("storageDetails", details);
        return m;
    }

    /** Clears a data disk of the user: what it held is gone, its benefit stays. */
    private Reply deleteDisk(BackendRequest r) {
        int id = r.integer("id", -1);
        for (StorageBenefit b : validBenefits(r.user)) {
            if (b.disks.remove(id) != null) return Reply.ok(new LinkedHashMap<>());
        }
        return Reply.fail("存储不存在");
    }

    // ---- gifts given with orders

    void addGift(String orderNo, String planName, String gameKey) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no such pay order: " + orderNo);
        gifts.put(o, new String[]{planName, gameKey, Catalog.dateTime(System.currentTimeMillis())});
    }

    /** The GivingRecordsBean shape: the user's gifts, newest first, paged on current/pageSize. */
    private Reply giftOrders(BackendRequest r) {
        List<Object> list = new ArrayList<>();
        gifts.forEach((o, gift) -> {
            if (o.user != r.user) return;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsOrderNo", o.no);
            m.put("goodsName", o.goods.name);
            m.put("planName", gift[0]);
            m.put("gameKey", gift[1]);
            m.put("addTime", gift[2]);
            list.add(0, m);
        });
        return Reply.ok(Catalog.page(list, r));
    }

    // ---- time-slot cards set to be used automatically

    /** The UserBean.StockTimeBean shape: the user's valid time-slot cards by goods. */
    List<Object> stockTimes(Accounts.User user) {
        Map<Integer, Map<String, Object>> byGoods = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.user != user || o.state != 1 || o.goods.cardType != 3) continue;
            if (o.paid + o.goods.validDays * o.buyCnt * DAY < now) continue;
            Map<String, Object> m = byGoods.computeIfAbsent(o.goods.id, id -> {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("goodsId", String.valueOf(id));
                x.put("beginTime", o.goods.slotBegin);
                x.put("endTime", o.goods.slotEnd);
                x.put("cnt", 0);
                x.put("appointCnt", appointed.getOrDefault(user, Map.of()).getOrDefault(id, 0));
                return x;
            });
            m.put("cnt", (Integer) m.get("cnt") + o.buyCnt);
        }
        return new ArrayList<>(byGoods.values());
    }

    /**
     * The UserStockTimeBean shape: the user's first held time-slot card with its current or next
     * window (status 1 inside it, 2 when set to be used automatically); own 0 without a card.
     */
    private Reply checkStockTime(BackendRequest r) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timeMillis", now);
        List<Object> held = stockTimes(r.user);
        m.put("own", held.isEmpty() ? 0 : 1);
        if (held.isEmpty()) return Reply.ok(m);
        Map<?, ?> card = (Map<?, ?>) held.get(0);
        java.time.LocalTime from = java.time.LocalTime.parse((String) card.get("beginTime"));
        java.time.LocalTime to = java.time.LocalTime.parse((String) card.get("endTime"));
        java.time.ZonedDateTime begin = java.time.ZonedDateTime.now().with(from).withSecond(0).withNano(0).minusDays(1);
        java.time.Duration length = java.time.Duration.between(from, to);
        if (length.isNegative() || length.isZero()) length = length.plusDays(1);
        while (begin.plus(length).toInstant().toEpochMilli() <= now) begin = begin.plusDays(1);
        long start = begin.toInstant().toEpochMilli();
        boolean inside = start <= now;
        m.put("goodsId", card.get("goodsId"));
        m.put("beginTime", start);
        m.put("endTime", start + length.toMillis());
        m.put("enabled", inside ? 1 : 0);
        m.put("status", inside ? 1 : ((Integer) card.get("appointCnt") > 0 ? 2 : 0));
        m.put("reminderTime", 30);
        return Reply.ok(m);
    }

    /** type 1 sets one more held card of the goods to be used automatically; type 2 cancels that. */
    private Reply appoint(BackendRequest r) {
        int goodsId = r.integer("goodsId", -1);
        int held = 0;
        for (Object o : stockTimes(r.user)) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (String.valueOf(goodsId).equals(m.get("goodsId"))) held = (Integer) m.get("cnt");
        }
        Map<Integer, Integer> mine = appointed.computeIfAbsent(r.user, u -> new HashMap<>());
        int now = mine.getOrDefault(goodsId, 0);
        if (r.integer("type", 0) == 1) {
            if (now >= held) return Reply.fail("没有可预约的时段卡");
            mine.put(goodsId, now + 1);
        } else {
            if (now == 0) return Reply.fail("没有预约");
            mine.remove(goodsId);
        }
        return Reply.ok(new LinkedHashMap<>());
    }

    // ---- auto-renew contracts

    /** The SignedRecordBean shape: the caller's contracts for a product type. */
    private List<Object> signedList(Accounts.User user, int productType) {
        List<Object> out = new ArrayList<>();
        for (Order o : signed) {
            if (o.user != user || o.productType != productType) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productId", o.goods.id);
            m.put("productName", o.goods.name);
            m.put("renewPrice", String.valueOf(o.goods.price));
            m.put("signTime", Catalog.dateTime(o.paid));
            m.put("nextRenewTime", Catalog.dateTime(o.paid + Math.max(1, o.goods.validDays) * DAY));
            out.add(m);
        }
        return out;
    }

    private Reply cancelSign(BackendRequest r) {
        int type = r.integer("productType", 1);
        String id = r.str("productId", "");
        for (Order o : signed) {
            if (o.user == r.user && o.productType == type && String.valueOf(o.goods.id).equals(id)) {
                signed.remove(o);
                return Reply.ok(new LinkedHashMap<>());
            }
        }
        return Reply.fail("未找到签约记录");
    }

    /** The AutoRenewDataBean shape for the caller's first contract; state 0 when there is none. */
    private Reply autoRenewInfo(BackendRequest r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", 0);
        for (Order o : signed) {
            if (o.user != r.user) continue;
            m.put("state", 1);
            m.put("goodsName", o.goods.name);
            m.put("renewPrice", o.goods.price);
            m.put("costPrice", o.price);
            m.put("renewDate", Catalog.date(o.paid + Math.max(1, o.goods.validDays) * DAY));
            m.put("payType", 1);
            break;
        }
        return Reply.ok(m);
    }

    // ---- coupons

    /** Every account gets one welcome coupon, valid 30 days from when it is first seen here. */
    private List<Coupon> couponsOf(Accounts.User user) {
        return coupons.computeIfAbsent(user, u -> {
            List<Coupon> list = new ArrayList<>();
            list.add(new Coupon(nextCoupon++, "新人立减" + WELCOME_COUPON_YUAN + "元", WELCOME_COUPON_YUAN,
                    System.currentTimeMillis() + 30 * DAY));
            return list;
        });
    }

    /** The UserCouponBean shape; with goods given, only coupons usable on it now. */
    private List<Object> couponList(Accounts.User user, Goods forGoods) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Coupon c : couponsOf(user)) {
            boolean usable = c.state == 0 && c.expires >= now;
            if (forGoods != null && (!usable || forGoods.price <= c.value)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("couponId", c.id);
            m.put("couponName", c.name);
            m.put("couponType", 1);
            m.put("couponValue", c.value);
            m.put("disValue", c.value);
            m.put("expDate", Catalog.date(c.expires));
            m.put("state", c.state == 1 ? 1 : (usable ? 0 : 2));
            List<Object> names = new ArrayList<>();
            for (Goods g : goods) if (g.price > c.value) names.add(Map.of("goodsName", g.name));
            m.put("goods", names);
            out.add(m);
        }
        return out;
    }

    // ---- redeem codes and rewards

    private Reply activate(BackendRequest r) {
        String code = r.str("activityCode", "").replace("-", "").trim().toUpperCase();
        if (!codes.containsKey(code)) return Reply.fail("激活码无效");
        if (usedCodes.contains(code)) return Reply.fail("激活码已被使用");
        usedCodes.add(code);
        int minutes = codes.get(code);
        r.user.payTime += minutes;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", 1);
        m.put("usableTime", minutes);
        m.put("expDate", "");
        m.put("goodsId", 0);
        return Reply.ok(m);
    }

    void addAdApp(String appId, String appKey, List<String> placements) {
        adAppKeys.put(appId, appKey);
        adPlacements.put(appId, new ArrayList<>(placements));
    }

    /**
     * v1/sdk/init, the ad SDK's config host: a registered app whose request is signed with its key
     * (MD5 of the sorted "k=v&..." fields + "&key=" + key) gets its config as "edata", AES-GCM
     * encrypted with that key (12-byte IV first, Base64): network "tk" (AnyThink), the AnyThink
     * app id and key, and an AnyThink placement for each of the app's placements.
     */
    private Reply adSdkInit(BackendRequest r) throws Exception {
        String appId = r.str("appId", "");
        String key = adAppKeys.get(appId);
        if (key == null) return Reply.fail("应用不存在");
        java.util.TreeMap<String, String> fields = new java.util.TreeMap<>();
        for (String name : r.json().keySet()) if (!name.equals("sign")) fields.put(name, r.str(name));
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v));
        if (!md5(text + "&key=" + key).equals(r.str("sign", ""))) return Reply.fail("签名错误");
        com.google.gson.JsonObject config = new com.google.gson.JsonObject();
        config.addProperty("pt", "tk");
        config.addProperty("aId", "a" + md5(appId).substring(0, 13));
        config.addProperty("aKey", md5(appId + key));
        com.google.gson.JsonObject pIds = new com.google.gson.JsonObject();
        for (String p : adPlacements.get(appId)) pIds.addProperty(p, "b" + md5(appId + p).substring(0, 13));
        config.add("pIds", pIds);
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"),
                new javax.crypto.spec.GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(config.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Reply.ok(Map.of("edata", java.util.Base64.getEncoder().encodeToString(out)));
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private Reply confirmAdView(BackendRequest r) {
        String trans = r.str("transId", "");
        if (trans.isEmpty()) return Reply.fail("广告观看记录不存在");
        if (!rewardedViews.add(trans)) return Reply.fail("奖励已领取");
        r.user.freeTime += AD_REWARD_MINUTES;
        return Reply.ok(Map.of("rewardMinutes", AD_REWARD_MINUTES));
    }
}
