// Part of the local backend stand-in (test side only): accounts, login, sessions, profile.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts keyed by phone (or by the WeChat id / one-click token for accounts without one).
 * A code is issued per phone by login/loginMobileSendActiveNo and login/mobileSendActiveNo;
 * login/loginByMobilePhoneNum and login/mobileConfirm check it. Each login gives a new session
 * token (the previous one stops working); the token comes back in header x-sessionid.
 */
final class Accounts {
    /** Minutes a new account starts with (a server-side welcome allowance). */
    static final int NEW_USER_FREE_MINUTES = 30;

    final class User {
        final int id;
        final String kedouId;
        String phone;
        String wechatId;
        String oneLoginKey;
        String nickName;
        String picAddress;
        String token;
        String singleAccountToken;
        String deviceFingerprint;
        String umengCode;
        int payTime;     // minutes bought or redeemed
        int freeTime;    // minutes given free
        int firstLogin = 1;
        int firstBuy;
        int nickSet;
        long lastLogin;
        String realName;        // set by a passed real-name check (actual/gameActu)
        String idCardNo;
        Integer chosenAccount;  // userId picked among the device's accounts (saveMultiAccount)
        final JsonObject settings = new JsonObject();
        final JsonObject profile = new JsonObject();
        final List<String> searchHistory = new ArrayList<>();
        final List<Integer> quickGames = new ArrayList<>();
        final LinkedHashMap<Integer, Long> playedGames = new LinkedHashMap<>();

        User(int id) {
            this.id = id;
            this.kedouId = "KD" + (100000 + id);
            this.nickName = "用户" + (100000 + id);
            this.picAddress = server.url() + "/files/avatar/1.png";
            this.freeTime = NEW_USER_FREE_MINUTES;
            settings.addProperty("durationVoiceReminder", -1);
            settings.addProperty("durationPopupReminder", -1);
        }

        int minutesLeft() {
            return payTime + freeTime;
        }

        /** Takes used minutes from the free allowance first, then from the bought time. */
        void use(int minutes) {
            int fromFree = Math.min(freeTime, minutes);
            freeTime -= fromFree;
            payTime = Math.max(0, payTime - (minutes - fromFree));
        }

        /** The UserBean shape. */
        Map<String, Object> bean() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kedouId", kedouId);
            m.put("showUserId", String.valueOf(100000 + id));
            m.put("userId", String.valueOf(id));
            m.put("account", phone != null ? phone : kedouId);
            m.put("nickName", nickName);
            m.put("nickSet", nickSet);
            // the app reads the phone base64-encoded (UserBean.getMobileDecode)
            m.put("mobile", phone == null ? "" : java.util.Base64.getEncoder().encodeToString(phone.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            m.put("picAddress", picAddress);
            m.put("token", token);
            m.put("singleAccountToken", singleAccountToken);
            m.put("payTime", payTime);
            m.put("freeTime", freeTime);
            m.put("svipTime", 0);
            m.put("packetTime", 0);
            m.put("sumUnitTime", minutesLeft());
            m.put("maxTime", minutesLeft());
            m.put("firstLogin", firstLogin);
            m.put("newUser", firstBuy == 0 ? 1 : 0);
            m.put("firstBuy", firstBuy);
            m.put("isUserExtend", firstBuy);
            m.put("level", 0);
            m.put("mobileBindTime", 0);
            m.put("nowTime", System.currentTimeMillis());
            m.put("userStockTimeList", server.shop.stockTimes(this));
            return m;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // phone -> code

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.on("login/loginMobileSendActiveNo", false, this::sendCode);
        server.on("login/mobileSendActiveNo", false, this::sendCode);
        server.on("login/loginByMobilePhoneNum", false, this::loginByPhone);
        server.on("login/oneClickLogin", false, this::oneClickLogin);
        server.on("login/loginByWechat", false, this::loginByWechat);
        server.on("login/mobileConfirm", false, this::bindPhone);
        server.on("login/appWechatBinding", true, this::bindWechat);
        server.on("login/getBindingAccountInfo", true, this::bindingInfo);
        server.on("login/checkLogOff", true, this::checkLogOff);
        server.on("multiAccountList", true, this::multiAccounts);
        server.on("saveMultiAccount", true, this::saveMultiAccount);
        server.on("actual/isNonageLimited", true, this::nonageLimited);
        server.on("actual/gameActu", true, this::realNameCheck);
        server.on("stock/surplusTime", true, r -> Reply.ok(r.user.bean()));
        server.on("stock/getUserAvailableTimeAndCoin", true, this::timeAndCoin);
        server.on("userSetting/get", true, r -> Reply.ok(r.user.settings));
        server.on("userSetting/update", true, this::updateSettings);
        server.on("user/loadUserInfo", true, this::loadProfile);
        server.on("user/saveUserInfo", true, this::saveProfile);
        server.on("user/updateAvatar", true, this::updateAvatar);
        server.on("avatar/getAvatarConfigs", false, this::avatars);
        // The region table of the profile page: "86" -> provinces, province id -> its cities.
        server.on("constant/City.json", false, r -> Reply.json(200, Map.of(
                "86", Map.of("310000", "上海市", "440000", "广东省"),
                "310000", Map.of("310100", "上海市"),
                "440000", Map.of("440100", "广州市", "440300", "深圳市"))));
        server.on("user/sendUmengCode", true, r -> {
            r.user.umengCode = r.str("umengCode");
            return Reply.ok();
        });
    }

    // ---- lookups

    User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    User byKedouId(String kedouId) {
        if (kedouId == null || kedouId.isEmpty()) return null;
        for (User u : users) if (kedouId.equals(u.kedouId)) return u;
        return null;
    }

    String issuedCode(String phone) {
        return codes.get(phone);
    }

    void expire(String token) {
        User u = byToken.remove(token);
        if (u != null && token.equals(u.token)) u.token = null;
    }

    // ---- login

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private Reply sendCode(BackendRequest r) {
        String phone = r.str("mobile");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return Reply.ok();
    }

    private boolean takeCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    private Reply loginByPhone(BackendRequest r) {
        String phone = r.str("mobile");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        if (!takeCode(phone, r.str("checkCode"))) return Reply.fail("验证码错误");
        User u = byPhone(phone);
        if (u == null) {
            u = create();
            u.phone = phone;
        }
        return Reply.ok(login(u, r).bean());
    }

    private Reply oneClickLogin(BackendRequest r) {
        // The operator's token is all the request carries about who it is: one token, one account.
        String carrierToken = r.str("token");
        if (carrierToken == null || carrierToken.isEmpty() || !r.has("processId")) {
            return Reply.fail("一键登录失败，请使用验证码登录");
        }
        User u = null;
        for (User x : users) if (carrierToken.equals(x.oneLoginKey)) u = x;
        if (u == null) {
            u = create();
            u.oneLoginKey = carrierToken;
        }
        return Reply.ok(login(u, r).bean());
    }

    private Reply loginByWechat(BackendRequest r) {
        String wechatId = r.str("userId");
        if (wechatId == null || wechatId.isEmpty()) return Reply.fail("微信授权失败");
        User u = null;
        for (User x : users) if (wechatId.equals(x.wechatId)) u = x;
        if (u == null) {
            u = create();
            u.wechatId = wechatId;
            JsonObject ext = parse(r.str("extInfo"));
            if (ext.has("nickname")) u.nickName = ext.get("nickname").getAsString();
            if (ext.has("headimgurl")) u.picAddress = ext.get("headimgurl").getAsString();
        }
        return Reply.ok(login(u, r).bean());
    }

    private Reply bindPhone(BackendRequest r) {
        User u = r.user;
        String single = r.str("singleAccountToken");
        if (u == null && single != null && !single.isEmpty()) {
            for (User x : users) if (single.equals(x.singleAccountToken)) u = x;
        }
        if (u == null) return Reply.loggedOut();
        String phone = r.str("mobile");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        User owner = byPhone(phone);
        if (owner != null && owner != u) return Reply.fail("该手机号已绑定其他账号");
        if (!takeCode(phone, r.str("checkCode"))) return Reply.fail("验证码错误");
        u.phone = phone;
        u.singleAccountToken = null;
        return Reply.ok();
    }

    private Reply bindWechat(BackendRequest r) {
        String wechatId = r.str("userId");
        if (wechatId == null || wechatId.isEmpty()) return Reply.fail("微信授权失败");
        for (User x : users) {
            if (x != r.user && wechatId.equals(x.wechatId)) return Reply.fail("该微信已绑定其他账号");
        }
        r.user.wechatId = wechatId;
        return Reply.ok(new JsonObject());
    }

    private Reply bindingInfo(BackendRequest r) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (r.user.phone != null) list.add(Map.of("type", 1, "nickName", r.user.phone));
        if (r.user.wechatId != null) list.add(Map.of("type", 2, "nickName", r.user.nickName));
        return Reply.ok(list);
    }

    /** Accounts that logged in from the same device as the caller (the AccountBean shape). */
    private Reply multiAccounts(BackendRequest r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users) {
            if (u == r.user || (r.user.deviceFingerprint != null && r.user.deviceFingerprint.equals(u.deviceFingerprint))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.id);
                m.put("kedouId", u.kedouId);
                m.put("mobile", u.phone == null ? "" : u.phone);
                m.put("nickName", u.nickName);
                m.put("picAddress", u.picAddress);
                m.put("loginTime", Catalog.dateTime(u.lastLogin));
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** Keeps the caller's choice among the accounts of its device (those multiAccountList lists). */
    private Reply saveMultiAccount(BackendRequest r) {
        Integer userId = r.integer("userId");
        User chosen = byKedouId(r.str("kedouId"));
        if (chosen == null || userId == null || chosen.id != userId) return Reply.fail("账号不存在");
        boolean sameDevice = chosen == r.user
                || (r.user.deviceFingerprint != null && r.user.deviceFingerprint.equals(chosen.deviceFingerprint));
        if (!sameDevice) return Reply.fail("账号不属于当前设备");
        r.user.chosenAccount = chosen.id;
        return Reply.ok(new JsonObject());
    }

    // ---- real name and minors

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** The birth date of a well-formed 18-digit ID number (check digit included), or null. */
    static java.time.LocalDate birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return null;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK.charAt(sum % 11)) return null;
        try {
            return java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isMinor(String idCardNo) {
        java.time.LocalDate birth = birthDate(idCardNo);
        return birth != null && birth.plusYears(18).isAfter(java.time.LocalDate.now());
    }

    /** actual/isNonageLimited: the stored real-name state; minors may play Fri-Sun 20:00-21:00. */
    private Reply nonageLimited(BackendRequest r) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean authed = r.user.idCardNo != null;
        m.put("authStatus", authed ? "2" : "0");
        m.put("isTurnOnNonageAntiAddiction", true);
        if (authed) {
            boolean minor = isMinor(r.user.idCardNo);
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            java.time.DayOfWeek day = now.getDayOfWeek();
            boolean playDay = day == java.time.DayOfWeek.FRIDAY || day == java.time.DayOfWeek.SATURDAY
                    || day == java.time.DayOfWeek.SUNDAY;
            m.put("isNonage", minor);
            m.put("isPlayOfToday", !minor || playDay);
            m.put("isPlayOfPeriod", !minor || (playDay && now.getHour() == 20));
        }
        return Reply.ok(m);
    }

    /** actual/gameActu: state "0" passed (stored), "2" rejected; nonage from the ID's birth date. */
    private Reply realNameCheck(BackendRequest r) {
        String name = r.str("realName");
        String id = r.str("idCardNo");
        Map<String, Object> m = new LinkedHashMap<>();
        if (name == null || name.isBlank() || birthDate(id) == null) {
            m.put("state", "2");
            return Reply.ok(m);
        }
        r.user.realName = name.trim();
        r.user.idCardNo = id.toUpperCase();
        m.put("state", "0");
        m.put("nonage", isMinor(id));
        return Reply.ok(m);
    }

    private User create() {
        User u = new User(users.size() + 1);
        users.add(u);
        return u;
    }

    private User login(User u, BackendRequest r) {
        if (u.token != null) byToken.remove(u.token);
        if (u.lastLogin != 0) u.firstLogin = 0;
        u.token = UUID.randomUUID().toString().replace("-", "");
        // Only an account without a phone gets one: it marks "bind a phone first" to the app.
        u.singleAccountToken = u.phone == null ? UUID.randomUUID().toString().replace("-", "") : null;
        u.lastLogin = System.currentTimeMillis();
        if (r.has("deviceFingerprint")) u.deviceFingerprint = r.str("deviceFingerprint");
        byToken.put(u.token, u);
        return u;
    }

    // ---- user data

    private Reply timeAndCoin(BackendRequest r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("availableTime", r.user.minutesLeft() * 60);   // seconds: the app divides by 60 (TimeCalculator, menu)
        m.put("availableCoin", 0);
        return Reply.ok(m);
    }

    /** Stores every field sent (the reminder settings and anything else the app keeps there). */
    private Reply updateSettings(BackendRequest r) {
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (!e.getValue().isJsonNull()) r.user.settings.add(e.getKey(), e.getValue());
        }
        return Reply.ok(new JsonObject());
    }

    /** Name and avatar are the account's own (user/updateAvatar changes them), not profile fields. */
    private static final String[] PROFILE_FIELDS = {"sexual", "birthDay", "cityText", "proName", "cityName"};

    private Reply loadProfile(BackendRequest r) {
        JsonObject p = r.user.profile.deepCopy();
        p.addProperty("userName", r.user.nickName);
        p.addProperty("userIcon", r.user.picAddress);
        return Reply.ok(p);
    }

    private Reply saveProfile(BackendRequest r) {
        JsonObject body = r.json();
        for (String f : PROFILE_FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull()) r.user.profile.add(f, body.get(f));
        }
        return Reply.ok(new JsonObject());
    }

    /** Changes the nickname, the avatar or both; an empty one is left as it is (the profile page sends only the avatar). */
    private Reply updateAvatar(BackendRequest r) {
        String nick = r.str("nickName");
        String avatar = r.str("avatarAddress");
        boolean newAvatar = avatar != null && !avatar.isEmpty();
        if (nick != null && !(nick.isEmpty() && newAvatar)) {
            if (nick.isBlank() || nick.length() > 20) return Reply.fail("昵称需为1-20个字符");
            r.user.nickName = nick;
            r.user.nickSet = 1;
        }
        if (newAvatar) r.user.picAddress = avatar;
        return Reply.ok(new JsonObject());
    }

    /**
     * Whether the account may be closed (UserMaterialPresenter opens the log-off page on success, shows the message
     * otherwise): not while it holds bought or redeemed time or a time-slot card.
     */
    private Reply checkLogOff(BackendRequest r) {
        if (r.user.payTime > 0 || !server.shop.stockTimes(r.user).isEmpty()) {
            return Reply.fail("账号内还有未用完的时长或时段卡，暂不能注销");
        }
        return Reply.ok(new JsonObject());
    }

    private Reply avatars(BackendRequest r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            list.add(Map.of("avatarId", i, "sort", i, "avatarAddress", server.url() + "/files/avatar/" + i + ".png"));
        }
        return Reply.ok(list);
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
