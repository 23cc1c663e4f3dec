// Part of the local backend stand-in (test side only): the queue and machine dispatch.
package stub.backend;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Queue and dispatch. The first dispatch request of a user puts them in the region's queue
 * behind {@code ahead} others (default 2, {@link BackendServer#setQueueAhead}); each further
 * request (the app polls) moves them one place on; at place 0 a machine is dispatched: an order
 * with a StreamBean-shaped answer whose computerIp is 127.0.0.1. dispatch/leaveQueue takes the
 * user out; dispatch/heartbeat reports the running order's time; dispatch/stop ends it and takes
 * the used minutes from the user's time. The same queue serves dispatch/start (service host) and
 * ypc/v1/sendDispatchApplyDirect (business host, form-encoded, MD5-signed).
 */
final class Dispatch {
    // Result codes the app's StreamRequestUtils knows.
    static final int NO_TIME = 109;
    static final int SERVICE_NOT_FOUND = 110;
    static final int ORDER_NOT_FINISH = 105;
    static final int SIGN_ERROR = 101;

    /** Key the business host's signature is made with (BaseBusinessRequestApi.MD5_KEY). */
    static final String BUSINESS_MD5_KEY = "YOUR_MD5_KEY";

    private static final class Waiting {
        final Accounts.User user;
        final int region;
        int position;
        final int type;

        Waiting(Accounts.User user, int region, int position, int type) {
            this.user = user;
            this.region = region;
            this.position = position;
            this.type = type;
        }
    }

    static final class Order {
        final String no;
        final Accounts.User user;
        final Catalog.Region region;
        final int gameId;
        final int orderType;          // the request's type (2 cloud PC, 3 cloud game)
        final int routerLineType;
        final long start = System.currentTimeMillis();
        long lastHeart = start;
        long end;
        int state = 1;        // 1 running, 2 ended
        int hangUpState;
        final String computerToken = UUID.randomUUID().toString().replace("-", "");
        final String verifyCode = String.valueOf(100000 + (int) (Math.random() * 900000));
        final String identityCode = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final int minutesAtStart;

        Order(String no, Accounts.User user, Catalog.Region region, int gameId, int orderType, int routerLineType) {
            this.no = no;
            this.user = user;
            this.region = region;
            this.gameId = gameId;
            this.orderType = orderType;
            this.routerLineType = routerLineType;
            this.minutesAtStart = user.minutesLeft();
        }

        long usedSeconds() {
            return ((state == 1 ? System.currentTimeMillis() : end) - start) / 1000;
        }

        int usedMinutes() {
            return (int) ((usedSeconds() + 59) / 60);
        }
    }

    private final BackendServer server;
    private final List<Waiting> queue = new ArrayList<>();
    private final Map<Integer, Integer> ahead = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    private int nextOrder = 1;
    int machinePort;

    Dispatch(BackendServer server) {
        this.server = server;
        this.machinePort = server.port();
    }

    void register() {
        server.on("dispatch/start", true, r -> start(r, r.integer("computingRegionConfigId", -1), false));
        server.on("ypc/v1/sendDispatchApplyDirect", true, this::businessApply);
        server.on("dispatch/leaveQueue", true, this::leave);
        server.on("dispatch/heartbeat", true, this::heartbeat);
        server.on("comm/service/heartbeat", true, this::businessHeartbeat);
        server.on("dispatch/stop", true, this::stop);
        server.on("dispatch/getOrder", true, this::getOrder);
        server.on("dispatch/getOrderChargeRule", true, this::chargeRule);
        server.on("dispatch/startHangUp", true, r -> {
            Order o = running(r.user);
            if (o == null) return Reply.fail("没有运行中的订单");
            o.hangUpState = 2;   // the app reads 2 as hung up (OnhookHelper), 1 as running
            return Reply.ok();
        });
        server.on("dispatch/detectDisconnect", true, r -> Reply.ok(new LinkedHashMap<>()));
        server.on("dispatchOrderList", true, this::orderList);
        server.on("userStorage/detail", true, r -> Reply.ok(server.shop.storageDetail(r.user)));
        // the data disk on the machine config of the running order, or no data
        server.on("userStorage/getOnDispatch", true, r -> {
            Order o = running(r.user);
            List<Object> disks = o == null ? List.of() : server.shop.disks(r.user, o.region.computingConfigId);
            return Reply.ok(disks.isEmpty() ? null : disks.get(0));
        });
    }

    void setAhead(int region, int others) {
        ahead.put(region, Math.max(0, others));
    }

    int queueLength(int region) {
        int n = ahead.getOrDefault(region, 2);
        for (Waiting w : queue) if (w.region == region) n++;
        return n;
    }

    int plays(int gameId) {
        return plays.getOrDefault(gameId, 0);
    }

    private Order running(Accounts.User user) {
        for (Order o : orders.values()) if (o.user == user && o.state == 1) return o;
        return null;
    }

    private Waiting waiting(Accounts.User user) {
        for (Waiting w : queue) if (w.user == user) return w;
        return null;
    }

    /** Queue step or dispatch; the answer's data is StreamBean-shaped. */
    private Reply start(BackendRequest r, int regionId, boolean business) {
        Accounts.User user = r.user;
        Order order = running(user);
        if (order != null) {
            if (order.region.id != regionId) return Reply.fail(ORDER_NOT_FINISH, "已存在运行中的云电脑，不支持多开");
            return answer(order, business);
        }
        Catalog.Region region = server.catalog.region(regionId);
        if (region == null || region.closed) return Reply.fail(SERVICE_NOT_FOUND, "没有找到服务器");
        if (user.minutesLeft() <= 0) return Reply.fail(NO_TIME, "可用时长不足，请先充值");
        Waiting w = waiting(user);
        if (w != null && w.region != regionId) {
            queue.remove(w);
            w = null;
        }
        if (w == null) {
            w = new Waiting(user, regionId, queueLength(regionId), r.integer("type", 2));
            queue.add(w);
        } else {
            w.position--;
        }
        if (w.position > 0) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("queuePosition", w.position);
            m.put("lineUpNum", w.position);
            m.put("total", queueLength(regionId));
            m.put("quota", 100);
            m.put("type", region.type);
            m.put("serverName", region.name);
            m.put("dispatchOrderNo", "");
            m.put("computingConfigId", String.valueOf(region.computingConfigId));
            return Reply.ok(m);
        }
        queue.remove(w);
        int gameId = r.integer("gameId", 0);
        order = new Order(String.format("DO%08d", nextOrder++), user, region, gameId, w.type, r.integer("routerLineType", 1));
        orders.put(order.no, order);
        if (gameId > 0) {
            plays.merge(gameId, 1, Integer::sum);
            user.playedGames.put(gameId, System.currentTimeMillis());
        }
        return answer(order, business);
    }

    private Reply answer(Order o, boolean business) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("computerIp", Catalog.LOCAL);
        m.put("computerPort", String.valueOf(machinePort));
        m.put("computerToken", o.computerToken);
        m.put("computerServerId", String.valueOf(o.region.id));
        m.put("dispatchOrderNo", o.no);
        m.put("maxTime", Math.max(0, o.minutesAtStart - o.usedMinutes()));
        m.put("queuePosition", 0);
        m.put("lineUpNum", 0);
        m.put("total", queueLength(o.region.id));
        m.put("quota", 100);
        m.put("type", o.region.type);
        m.put("serverName", o.region.name);
        m.put("computingConfigId", String.valueOf(o.region.computingConfigId));
        m.put("identityCode", o.identityCode);
        m.put("verifyCode", o.verifyCode);
        m.put("linkType", 2);
        m.put("routerLineType", o.routerLineType);
        m.put("supportStorage", o.region.type != 0);
        m.put("operator", "");
        if (business) {
            // The fields of the business host's BusinessResponse data.
            m.put("applyId", Long.parseLong(o.no.substring(2)));
            m.put("streamIp", Catalog.LOCAL);
            m.put("streamPort", machinePort);
            m.put("streamToken", o.computerToken);
            m.put("serviceId", String.valueOf(o.region.id));
            m.put("clientId", o.user.kedouId);
        }
        return Reply.ok(m);
    }

    /**
     * Business host: form fields reqJson, siteId, time, sign; sign = md5 of the values sorted by
     * key, each followed by "|", then the key (BaseBusinessRequestApi.generateSign).
     */
    private Reply businessApply(BackendRequest r) {
        if (!signed(r)) return Reply.fail(SIGN_ERROR, "签名错误");
        return start(r, r.integer("serverId", r.integer("computingRegionConfigId", -1)), true);
    }

    private Reply businessHeartbeat(BackendRequest r) {
        if (!signed(r)) return Reply.fail(SIGN_ERROR, "签名错误");
        return heartbeat(r);
    }

    static boolean signed(BackendRequest r) {
        Map<String, String> form = r.form();
        String sign = form.get("sign");
        if (sign == null) return false;
        List<String> keys = new ArrayList<>(form.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(form.get(k)).append('|');
        sb.append(BUSINESS_MD5_KEY);
        return md5(sb.toString()).equalsIgnoreCase(sign);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply leave(BackendRequest r) {
        Waiting w = waiting(r.user);
        if (w != null) queue.remove(w);
        return Reply.ok(new LinkedHashMap<>());
    }

    private Order ownOrder(BackendRequest r) {
        String no = r.str("dispatchOrderNo");
        Order o = no == null || no.isEmpty() ? running(r.user) : orders.get(no);
        return o != null && o.user == r.user ? o : null;
    }

    /** The StreamTimeBean shape. */
    private Reply heartbeat(BackendRequest r) {
        Order o = ownOrder(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.state == 1) {
            o.lastHeart = System.currentTimeMillis();
            if (o.usedMinutes() >= o.minutesAtStart) end(o);   // time is up
        }
        long used = o.usedSeconds();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dispatchOrderNo", o.no);
        m.put("state", o.state);
        m.put("hangUpState", o.hangUpState);
        m.put("totalTime", o.minutesAtStart);
        m.put("payTime", o.user.payTime);
        m.put("payTimeSeconds", o.user.payTime * 60);
        m.put("useUnitTime", o.usedMinutes());
        m.put("useUnitTimeSeconds", used);
        m.put("remainTime", Math.max(0, o.minutesAtStart - o.usedMinutes()));
        m.put("remainCoin", 0);
        m.put("coinPrice", 0);
        m.put("isCoinOnly", 0);
        m.put("streamStartTime", Catalog.dateTime(o.start));
        m.put("lastHeartTime", Catalog.dateTime(o.lastHeart));
        if (o.state != 1) m.put("endType", 1);
        return Reply.ok(m);
    }

    private void end(Order o) {
        o.state = 2;
        o.end = System.currentTimeMillis();
        o.user.use(Math.min(o.usedMinutes(), o.minutesAtStart));
    }

    private Reply stop(BackendRequest r) {
        Order o = ownOrder(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.state == 1) end(o);
        return Reply.ok();
    }

    /**
     * The StreamOrderBean shape. Without an order number: the running order, or no data when
     * there is none; an unknown number is an error.
     */
    private Reply getOrder(BackendRequest r) {
        Order o = ownOrder(r);
        if (o == null) return r.has("dispatchOrderNo") ? Reply.fail("订单不存在") : Reply.ok();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dispatchOrderNo", o.no);
        m.put("state", o.state);
        m.put("hangUpState", o.hangUpState);
        m.put("beginTime", o.start);
        m.put("endTime", o.end);
        m.put("verifyCode", o.verifyCode);
        m.put("identityCode", o.identityCode);
        m.put("computingConfigId", o.region.computingConfigId);
        m.put("computingRegionConfigId", o.region.id);
        m.put("regionId", o.region.regionId);
        m.put("kedouId", o.user.kedouId);
        m.put("scene", 4);
        m.put("orderType", o.orderType);
        m.put("useUnitTime", o.usedMinutes());
        return Reply.ok(m);
    }

    /**
     * The ChargeRuleBean shape for an order (or the running one). This stand-in bills play
     * minutes and holds no coins (heartbeat's coinPrice 0), so the rule is a fixed price of 0
     * coins an hour, not coin-only: the app then counts the account's available time alone.
     */
    private Reply chargeRule(BackendRequest r) {
        Order o = ownOrder(r);
        if (o == null) return Reply.fail("订单不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chargeType", 1);
        m.put("fixedChargeRule", 0);
        m.put("dynamicChargeRuleList", List.of());
        m.put("coinOnly", 0);
        m.put("dispatchApplyId", Integer.parseInt(o.no.substring(2)));
        m.put("computingGroupId", o.region.computingConfigId);
        return Reply.ok(m);
    }

    private Reply orderList(BackendRequest r) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user != r.user) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dispatchOrderNo", o.no);
            m.put("state", o.state);
            m.put("serverId", o.region.id);
            m.put("serverName", o.region.name);
            m.put("type", o.region.type);
            m.put("scene", 4);
            m.put("linkType", 2);
            m.put("kedouId", o.user.kedouId);
            m.put("identityCode", o.identityCode);
            m.put("verifyCode", o.verifyCode);
            m.put("beginTime", Catalog.dateTime(o.start));
            list.add(m);
        }
        return Reply.ok(list);
    }
}
