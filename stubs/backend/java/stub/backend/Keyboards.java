// Part of the local backend stand-in (test side only): key layouts (keyboards, virtual buttons).
package stub.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keyboards a user saved (keyboard/saveOrUpdate, list, page, userKeyboard, delete, top), public
 * keyboards (a few official ones, plus those users upload with keyboard/upload), the official ones
 * the platform recommends per game (keyboard/platformRecommend), favourites and use counts, and the
 * per-game virtual button layouts (greenGameVirtualButton/*).
 */
final class Keyboards {

    private static final class Kb {
        final int id;
        final Accounts.User owner;     // null for official keyboards
        String name;
        String config;
        int classify;
        int publicId;                  // public id once uploaded (or for public ones: own id)
        int useCounts;
        int pinned;                    // when the owner pinned it (a rising count), 0 when not pinned
        final Set<Integer> games = new HashSet<>();   // the games the platform recommends it for

        Kb(int id, Accounts.User owner, String name, String config) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.config = config;
        }
    }

    /** A user's favourite (a row of its own: its keep id is what the app sends to pin or remove it). */
    private static final class Fav {
        final int keepId;
        final Accounts.User user;
        final int publicId;
        int pinned;                    // as Kb.pinned

        Fav(int keepId, Accounts.User user, int publicId) {
            this.keepId = keepId;
            this.user = user;
            this.publicId = publicId;
        }
    }

    private static final class Button {
        final int id;
        final Accounts.User owner;     // null for official layouts
        final int greenGameId;
        String name;
        String config;
        final int buttonType;

        Button(int id, Accounts.User owner, int greenGameId, String name, String config, int buttonType) {
            this.id = id;
            this.owner = owner;
            this.greenGameId = greenGameId;
            this.name = name;
            this.config = config;
            this.buttonType = buttonType;
        }
    }

    private final BackendServer server;
    private final List<Kb> userKeyboards = new ArrayList<>();
    private final List<Kb> publicKeyboards = new ArrayList<>();
    private final List<Fav> favourites = new ArrayList<>();
    private final List<Button> buttons = new ArrayList<>();
    private int nextId = 1;
    private int pins;

    Keyboards(BackendServer server) {
        this.server = server;
        official("WASD 通用键盘", new String[]{"W", "A", "S", "D", "Space", "Esc"}, 200001, 200003, 200005);
        official("射击键盘", new String[]{"W", "A", "S", "D", "R", "Shift", "Ctrl"}, 200006);
        official("MOBA 键盘", new String[]{"Q", "W", "E", "R", "D", "F", "B"}, 200002);
        for (Catalog.Game g : server.catalog.games) {
            buttons.add(new Button(nextId++, null, g.gameId, g.name + " 官方按键", layout(g.name, new String[]{"A", "B", "X", "Y"}), 0));
        }
    }

    /** A KeyboardBean JSON with one key per name, laid out in a row. */
    private static String layout(String title, String[] keys) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", i + 1);
            k.put("name", keys[i].toLowerCase(Locale.ROOT));
            k.put("title", keys[i]);
            k.put("x", 0.05f + i * 0.1f);
            k.put("y", 0.8f);
            k.put("w", 0.0628f);
            k.put("h", 0.0628f);
            list.add(k);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("type", 3);
        m.put("keys", list);
        return Reply.GSON.toJson(m);
    }

    private void official(String name, String[] keys, Integer... games) {
        Kb kb = new Kb(nextId++, null, name, layout(name, keys));
        kb.publicId = kb.id;
        kb.games.addAll(List.of(games));
        publicKeyboards.add(kb);
    }

    void register() {
        server.on("keyboard/saveOrUpdate", true, this::save);
        server.on("keyboard/list", true, r -> Reply.ok(own(r, false)));
        server.on("keyboard/page", true, r -> Reply.ok(Catalog.page(own(r, false), r)));
        server.on("keyboard/userKeyboard", true, r -> Reply.ok(Catalog.page(own(r, true), r)));
        server.on("keyboard/delete", true, this::delete);
        server.on("keyboard/top", true, this::top);
        server.on("keyboard/platformRecommend", false, this::platformRecommend);
        server.on("keyboard/upload", true, this::upload);
        server.on("keyboard/defaultPagePk", false, r -> Reply.ok(Catalog.page(publicList(r, false), r)));
        server.on("keyboard/pagePk", false, r -> Reply.ok(Catalog.page(publicList(r, false), r)));
        server.on("keyboard/playerShare", false, r -> Reply.ok(Catalog.page(publicList(r, true), r)));
        server.on("keyboard/favorite", true, this::favouriteList);
        server.on("keyboard/recommend", false, this::recommend);
        server.on("keyboard/addFavorite", true, r -> favourite(r, true));
        server.on("keyboard/removeFavorite", true, r -> favourite(r, false));
        server.on("keyboard/updatePkUseCounts", false, this::used);
        server.on("greenGameVirtualButton/pageOfficialButton", false, r -> Reply.ok(Catalog.page(buttonList(r, null), r)));
        server.on("greenGameVirtualButton/pageUserButton", true, r -> Reply.ok(Catalog.page(buttonList(r, r.user), r)));
        server.on("greenGameVirtualButton/createUserButton", true, this::createButton);
        server.on("greenGameVirtualButton/updateUserButton", true, this::updateButton);
        server.on("greenGameVirtualButton/deleteUserButton", true, this::deleteButton);
    }

    /** The UserKeyboardBean shape. */
    private Map<String, Object> bean(Kb kb, Accounts.User viewer) {
        boolean isPublic = kb.publicId == kb.id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keyboardName", kb.name);
        m.put("keyboardConfig", kb.config);
        m.put("userKeyboardId", isPublic ? 0 : kb.id);
        m.put("userKeyboardKeepId", 0);   // the id of a favourite's row; the app reads > 0 as "collected"
        m.put("publicKeyboardId", kb.publicId);
        m.put("isUpload", kb.publicId != 0 && kb.owner != null ? 1 : 0);
        m.put("useCounts", kb.useCounts);
        m.put("isRecommend", kb.owner == null ? 1 : 0);
        m.put("type", kb.classify);
        m.put("buttonType", 0);
        m.put("kedouId", kb.owner == null ? "" : kb.owner.kedouId);
        m.put("nickName", kb.owner == null ? "官方" : kb.owner.nickName);
        m.put("isCollected", fav(viewer, kb.publicId) != null ? 1 : 0);
        m.put("isTop", kb.pinned > 0);
        return m;
    }

    /** A favourite's row: the public keyboard with the favourite's keep id and pin. */
    private Map<String, Object> bean(Fav f, Kb kb) {
        Map<String, Object> m = bean(kb, f.user);
        m.put("userKeyboardKeepId", f.keepId);
        m.put("isTop", f.pinned > 0);
        return m;
    }

    /**
     * The user's keyboards and, for 我的方案 (keyboard/userKeyboard), favourites: the pinned ones first (the latest
     * pinned on top), then the newest (saved or favourited) first.
     */
    private List<Object> own(BackendRequest r, boolean withFavourites) {
        List<Object[]> rows = new ArrayList<>();   // {pinned, order, bean}
        for (Kb kb : userKeyboards) if (kb.owner == r.user) rows.add(new Object[]{kb.pinned, kb.id, bean(kb, r.user)});
        for (Fav f : withFavourites ? favourites : List.<Fav>of()) {
            Kb kb = f.user == r.user ? publicKeyboard(f.publicId) : null;
            if (kb != null) rows.add(new Object[]{f.pinned, f.keepId, bean(f, kb)});
        }
        rows.sort((a, b) -> (int) a[0] != (int) b[0] ? Integer.compare((int) b[0], (int) a[0]) : Integer.compare((int) b[1], (int) a[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows) out.add(row[2]);
        return out;
    }

    private Fav fav(Accounts.User user, int publicId) {
        for (Fav f : favourites) if (user != null && f.user == user && f.publicId == publicId) return f;
        return null;
    }

    private Fav favByKeepId(BackendRequest r) {
        int id = r.integer("userKeyboardKeepId", -1);
        for (Fav f : favourites) if (f.keepId == id && f.user == r.user) return f;
        return null;
    }

    private Kb ownKeyboard(BackendRequest r) {
        int id = r.integer("userKeyboardId", -1);
        for (Kb kb : userKeyboards) if (kb.id == id && kb.owner == r.user) return kb;
        return null;
    }

    private Kb publicKeyboard(int id) {
        for (Kb kb : publicKeyboards) if (kb.publicId == id) return kb;
        return null;
    }

    private Reply save(BackendRequest r) {
        String name = r.str("keyboardName", "").trim();
        String config = r.str("keyboardConfig");
        if (name.isEmpty()) return Reply.fail("键盘名称不能为空");
        if (config == null || config.isEmpty()) return Reply.fail("键盘配置不能为空");
        boolean update = r.integer("userKeyboardId", 0) > 0;
        Kb kb = update ? ownKeyboard(r) : null;
        if (update && kb == null) return Reply.fail("键盘不存在");
        if (kb == null) {
            kb = new Kb(nextId++, r.user, name, config);
            userKeyboards.add(kb);
        } else {
            kb.name = name;
            kb.config = config;
        }
        return Reply.ok(Map.of("userKeyboardId", kb.id, "userKeyboardKeepId", 0, "publicKeyboardId", kb.publicId));
    }

    private Reply delete(BackendRequest r) {
        Kb kb = ownKeyboard(r);
        if (kb == null) return Reply.fail("键盘不存在");
        userKeyboards.remove(kb);
        return Reply.ok();
    }

    /** Pins (operate 1) or unpins (operate 0) one of the user's keyboards (userKeyboardId) or favourites (userKeyboardKeepId). */
    private Reply top(BackendRequest r) {
        int pin = r.integer("operate", 0) == 1 ? ++pins : 0;
        if (r.integer("userKeyboardKeepId", 0) > 0) {
            Fav f = favByKeepId(r);
            if (f == null) return Reply.fail("收藏不存在");
            f.pinned = pin;
            return Reply.ok();
        }
        Kb kb = ownKeyboard(r);
        if (kb == null) return Reply.fail("键盘不存在");
        kb.pinned = pin;
        return Reply.ok();
    }

    /**
     * The RecUserKeyboardBean list: for each game asked for (resourceIdList, a page of them), the game and
     * the public keyboards the platform recommends for it; games without one are left out.
     */
    private Reply platformRecommend(BackendRequest r) {
        List<Object> out = new ArrayList<>();
        for (int id : r.ints("resourceIdList")) {
            Catalog.Game g = server.catalog.game(id);
            List<Object> plans = new ArrayList<>();
            for (Kb kb : publicKeyboards) if (g != null && kb.games.contains(g.gameId)) plans.add(bean(kb, r.user));
            if (plans.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resourceId", id);
            m.put("resourceName", g.name);
            m.put("resourceIcon", server.url() + "/files/icon/" + g.gameId + ".png");
            m.put("platformRecommendKeyResponseList", plans);
            out.add(m);
        }
        return Reply.ok(Catalog.page(out, r).get("records"));
    }

    /** Publishes a user's keyboard (with the name/config sent) as a player-shared public one. */
    private Reply upload(BackendRequest r) {
        Kb kb = ownKeyboard(r);
        if (kb == null) return Reply.fail("键盘不存在");
        if (r.has("keyboardName")) kb.name = r.str("keyboardName");
        if (r.has("keyboardConfig")) kb.config = r.str("keyboardConfig");
        kb.classify = r.integer("classify", kb.classify);
        Kb shared = kb.publicId != 0 ? publicKeyboard(kb.publicId) : null;
        if (shared == null) {
            shared = new Kb(nextId++, kb.owner, kb.name, kb.config);
            shared.publicId = shared.id;
            publicKeyboards.add(shared);
            kb.publicId = shared.publicId;
        }
        shared.name = kb.name;
        shared.config = kb.config;
        shared.classify = kb.classify;
        return Reply.ok();
    }

    private List<Object> publicList(BackendRequest r, boolean playersOnly) {
        String word = r.str("keyboardName", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Kb kb : publicKeyboards) {
            if (playersOnly && kb.owner == null) continue;
            if (!word.isEmpty() && !kb.name.toLowerCase(Locale.ROOT).contains(word)) continue;
            out.add(bean(kb, r.user));
        }
        return out;
    }

    private Reply favouriteList(BackendRequest r) {
        List<Object> out = new ArrayList<>();
        for (Fav f : favourites) {
            Kb kb = f.user == r.user ? publicKeyboard(f.publicId) : null;
            if (kb != null) out.add(bean(f, kb));
        }
        return Reply.ok(Catalog.page(out, r));
    }

    /** Adds a favourite (by publicKeyboardId) or removes one (by its userKeyboardKeepId, else by publicKeyboardId). */
    private Reply favourite(BackendRequest r, boolean add) {
        Fav f = !add && r.integer("userKeyboardKeepId", 0) > 0 ? favByKeepId(r) : fav(r.user, r.integer("publicKeyboardId", -1));
        if (add && f == null && publicKeyboard(r.integer("publicKeyboardId", -1)) != null) {
            f = new Fav(nextId++, r.user, r.integer("publicKeyboardId", -1));
            favourites.add(f);
        }
        if (f == null) return Reply.fail(add ? "键盘不存在" : "收藏不存在");
        if (!add) favourites.remove(f);
        return Reply.ok(Map.of("publicKeyboardId", f.publicId, "userKeyboardId", 0, "userKeyboardKeepId", add ? f.keepId : 0));
    }

    /** The most used public keyboard. */
    private Reply recommend(BackendRequest r) {
        Kb best = null;
        for (Kb kb : publicKeyboards) if (best == null || kb.useCounts > best.useCounts) best = kb;
        return best == null ? Reply.ok() : Reply.ok(bean(best, r.user));
    }

    private Reply used(BackendRequest r) {
        Kb kb = publicKeyboard(r.integer("publicKeyboardId", -1));
        if (kb == null) return Reply.fail("键盘不存在");
        kb.useCounts++;
        return Reply.ok();
    }

    // ---- virtual buttons per game

    /** The UserGameKeyboardBean shape. */
    private static Map<String, Object> bean(Button b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("buttonName", b.name);
        m.put("buttonConfig", b.config);
        m.put("buttonType", b.buttonType);
        m.put("officialVirtualButtonId", b.owner == null ? b.id : 0);
        m.put("userVirtualButtonId", b.owner == null ? 0 : b.id);
        m.put("greenGameId", b.greenGameId);
        return m;
    }

    private List<Object> buttonList(BackendRequest r, Accounts.User owner) {
        List<Integer> games = r.ints("greenGameIds");
        if (games.isEmpty() && r.has("greenGameId")) games.add(r.integer("greenGameId", 0));
        Integer type = r.integer("buttonType");
        List<Object> out = new ArrayList<>();
        for (Button b : buttons) {
            if (b.owner != owner) continue;
            if (!games.isEmpty() && !games.contains(b.greenGameId)) continue;
            if (type != null && owner != null && b.buttonType != type) continue;
            out.add(bean(b));
        }
        return out;
    }

    private Button ownButton(BackendRequest r) {
        int id = r.integer("userVirtualButtonId", -1);
        for (Button b : buttons) if (b.id == id && b.owner == r.user) return b;
        return null;
    }

    private Reply createButton(BackendRequest r) {
        String name = r.str("buttonName", "").trim();
        String config = r.str("buttonConfig");
        if (name.isEmpty() || config == null || config.isEmpty()) return Reply.fail("按键名称和配置不能为空");
        if (server.catalog.game(r.integer("greenGameId", -1)) == null) return Reply.fail("游戏不存在");
        buttons.add(new Button(nextId++, r.user, r.integer("greenGameId", -1), name, config, r.integer("buttonType", 0)));
        return Reply.ok();
    }

    private Reply updateButton(BackendRequest r) {
        Button b = ownButton(r);
        if (b == null) return Reply.fail("按键不存在");
        if (r.has("buttonName")) b.name = r.str("buttonName");
        if (r.has("buttonConfig")) b.config = r.str("buttonConfig");
        return Reply.ok();
    }

    private Reply deleteButton(BackendRequest r) {
        Button b = ownButton(r);
        if (b == null) return Reply.fail("按键不存在");
        buttons.remove(b);
        return Reply.ok();
    }
}
