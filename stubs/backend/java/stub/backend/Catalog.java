// Part of the local backend stand-in (test side only): regions, nodes, games, home pages.
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's catalogue: regions (whose ping addresses are all 127.0.0.1) and games, and the
 * home/search pages built from them and from each user's searches, quick-start list and plays.
 */
final class Catalog {
    /** Ping and line address of every node: this machine. */
    static final String LOCAL = "127.0.0.1";

    static final class Region {
        final int id;            // computingRegionConfigId
        final int type;          // 0 free, 1 paid, 2 SVIP
        final String name;
        final int regionId;
        final int computingConfigId;
        final String computingConfigName;
        final String city;
        boolean closed;

        Region(int id, int type, String name, int regionId, int computingConfigId, String computingConfigName, String city) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.regionId = regionId;
            this.computingConfigId = computingConfigId;
            this.computingConfigName = computingConfigName;
            this.city = city;
        }
    }

    static final class Game {
        final int id;
        final int gameId;
        final String name;
        final String developer;
        final String remark;
        final List<Integer> regions;

        Game(int id, int gameId, String name, String developer, String remark, List<Integer> regions) {
            this.id = id;
            this.gameId = gameId;
            this.name = name;
            this.developer = developer;
            this.remark = remark;
            this.regions = regions;
        }
    }

    private final BackendServer server;
    final List<Region> regions = new ArrayList<>();
    final List<Game> games = new ArrayList<>();
    /** Frame rates above 60 that each machine config (computingConfigId) can stream. */
    final Map<Integer, List<Integer>> highFrameRates = new LinkedHashMap<>();
    /** The operator's message over the cloud PC tab (homePage/indexMessage); empty: none. */
    String homeMessage = "";
    /** Games users asked to have on a region (game/gameRecomAdd), as "regionId name". */
    final List<String> gameRequests = new ArrayList<>();
    /** Per user id: the game-on-region records whose update the user asked for, with the day asked (game/gamePushMore). */
    private final Map<Integer, Map<Integer, String>> updateAsked = new LinkedHashMap<>();

    Catalog(BackendServer server) {
        this.server = server;
        regions.add(new Region(101, 0, "华东免费区", 1, 11, "标准型", "上海"));
        regions.add(new Region(102, 1, "华东一区", 1, 12, "高配型", "上海"));
        regions.add(new Region(103, 1, "华南一区", 2, 12, "高配型", "广州"));
        regions.add(new Region(104, 2, "华北超凡区", 3, 13, "旗舰型", "北京"));
        highFrameRates.put(11, List.of(90));
        highFrameRates.put(12, List.of(90, 120));
        highFrameRates.put(13, List.of(90, 120, 144));
        List<Integer> all = List.of(101, 102, 103, 104);
        List<Integer> paid = List.of(102, 103, 104);
        games.add(new Game(1, 200001, "星际远航", "星河工作室", "太空策略游戏", all));
        games.add(new Game(2, 200002, "山海战纪", "青石互娱", "东方奇幻动作游戏", paid));
        games.add(new Game(3, 200003, "极速狂飙", "疾风游戏", "赛车竞速", all));
        games.add(new Game(4, 200004, "Pixel Farm", "Little Acre", "Farming sim", all));
        games.add(new Game(5, 200005, "暗影迷城", "夜枭工作室", "解谜冒险", paid));
        games.add(new Game(6, 200006, "Sky Arena", "Cloudbound", "Team shooter", paid));
        games.add(new Game(7, 200087, "云端桌面", "平台", "云电脑桌面", all));
    }

    void register() {
        server.on("region/list", false, this::regionList);
        server.on("region/listRank", false, this::rankList);
        server.on("computingConfig/getFrameRate", true, this::frameRates);
        server.on("index", false, this::home);
        server.on("game/gameList", false, this::quickStartList);
        server.on("game/gameSearch", false, this::search);
        server.on("game/gameSerHistory", false, this::searchHistory);
        server.on("game/addQuickGame", true, this::addQuickGame);
        server.on("game/gameRecomAdd", true, this::requestGame);
        server.on("game/gamePushMore", true, this::askUpdate);
        server.on("gameRank/detail", false, this::gameDetail);
        server.on("homePage/listOperationsModules", false, this::modules);
        server.on("homePage/indexMessage", false, r -> Reply.ok(Map.of("content", homeMessage)));
        server.on("user/listGames", true, this::userGames);
        server.on("apk/openAppPic", false, this::splashAd);
        server.on("active/activePromote", false, this::activePromote);
        server.on("business/updateRecommend", true, this::updateRecommend);
    }

    Region region(int id) {
        for (Region r : regions) if (r.id == id) return r;
        return null;
    }

    Game game(int gameId) {
        for (Game g : games) if (g.gameId == gameId || g.id == gameId) return g;
        return null;
    }

    /** Id of a game's record on one region (GameSearchBean's id and server ids, sent back by the app). */
    static int recordId(Game g, int regionId) {
        return g.id * 1000 + regionId;
    }

    /** The game of a record id, or null when no game has that record. */
    Game gameOfRecord(int recordId) {
        for (Game g : games) if (g.id == recordId / 1000 && g.regions.contains(recordId % 1000)) return g;
        return null;
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    private String pic(String kind, int id) {
        return server.url() + "/files/" + kind + "/" + id + ".png";
    }

    // ---- regions

    /** The NodeBean shape; rankNum is the region's current queue length. */
    Map<String, Object> node(Region r) {
        int queue = server.dispatch.queueLength(r.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("computingRegionConfigId", r.id);
        m.put("computingConfigId", r.computingConfigId);
        m.put("computingConfigName", r.computingConfigName);
        m.put("serverName", r.name);
        m.put("serverId", r.id);
        m.put("regionId", r.regionId);
        m.put("regionName", r.name);
        m.put("type", r.type);
        m.put("isVip", r.type == 2);
        m.put("zoneType", r.type == 0 ? "free" : "pay");
        m.put("operator", "");
        m.put("tabOpertor", "");
        m.put("operatorState", "1");
        m.put("monitorIp", LOCAL);
        m.put("routerLineIp", LOCAL);
        m.put("routerLineType", 1);
        m.put("linkType", 2);
        m.put("rankNum", queue);
        m.put("rankNumList", List.of(Map.of("level", 1, "rankNum", queue)));
        m.put("quota", r.closed ? 0 : 100);
        m.put("temporaryClosure", r.closed);
        m.put("supportStorage", r.type != 0);
        m.put("recommendState", r.id == 102 ? 1 : 0);
        m.put("cityName", r.city);
        m.put("proName", r.city);
        m.put("distanceForIp", 0);
        return m;
    }

    private Reply regionList(BackendRequest q) {
        List<Integer> wanted = q.ints("computingRegionConfigIdList");
        Map<Integer, List<Object>> byType = new LinkedHashMap<>();
        for (Region r : regions) {
            if (!wanted.isEmpty() && !wanted.contains(r.id)) continue;
            byType.computeIfAbsent(r.type, t -> new ArrayList<>()).add(node(r));
        }
        List<Object> out = new ArrayList<>();
        byType.forEach((type, nodes) -> out.add(Map.of("type", type, "data", nodes)));
        return Reply.ok(out);
    }

    private Reply rankList(BackendRequest q) {
        List<Integer> wanted = q.ints("computingRegionConfigIdList");
        List<Object> out = new ArrayList<>();
        for (Region r : regions) {
            if (!wanted.isEmpty() && !wanted.contains(r.id)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("computingRegionConfigId", r.id);
            m.put("rankNum", server.dispatch.queueLength(r.id));
            m.put("quota", r.closed ? 0 : 100);
            m.put("temporaryClosure", r.closed);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** The high frame rates of the request's machine config; an unknown or missing id has none. */
    private Reply frameRates(BackendRequest q) {
        Integer config = q.integer("computingConfigId");
        return Reply.ok(config == null ? List.of() : highFrameRates.getOrDefault(config, List.of()));
    }

    // ---- games

    /**
     * The GameSearchBean shape: the record on the game's first paid region (where the app launches a recommended
     * game), whether the user asked for its update today, and the records of all its regions.
     */
    private Map<String, Object> searchBean(Game g, BackendRequest q) {
        int serverId = g.regions.get(0);
        for (int rid : g.regions) {
            if (region(rid).type == 1) {
                serverId = rid;
                break;
            }
        }
        Map<Integer, String> asked = q.user == null ? Map.of() : updateAsked.getOrDefault(q.user.id, Map.of());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", recordId(g, serverId));
        m.put("gameId", g.gameId);
        m.put("gameName", g.name);
        m.put("serverId", serverId);
        m.put("isPushMore", date(System.currentTimeMillis()).equals(asked.get(recordId(g, serverId))) ? 1 : 0);
        List<Object> servers = new ArrayList<>();
        for (int rid : g.regions) servers.add(Map.of("id", recordId(g, rid), "serverId", rid));
        m.put("server", servers);
        return m;
    }

    /** The GameItemBean / ListGamesBean.GamesBean shape. */
    private Map<String, Object> itemBean(Game g, int tendency) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", g.gameId);
        m.put("gameName", g.name);
        m.put("icon", pic("icon", g.gameId));
        m.put("picAddress", pic("game", g.gameId));
        m.put("gameTendency", tendency);
        return m;
    }

    private Map<String, Object> ad(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clickOption", 1);
        m.put("clickValue", String.valueOf(g.gameId));
        m.put("picAddress", pic("banner", g.gameId));
        m.put("title", g.name);
        m.put("remark", g.remark);
        return m;
    }

    /** Games ordered by how often they were dispatched, over all users. */
    private List<Game> byPopularity() {
        List<Game> list = new ArrayList<>(games);
        list.sort((a, b) -> Integer.compare(server.dispatch.plays(b.gameId), server.dispatch.plays(a.gameId)));
        return list;
    }

    private Reply home(BackendRequest q) {
        List<Game> popular = byPopularity();
        List<Object> banner = new ArrayList<>();
        for (int i = 0; i < Math.min(3, popular.size()); i++) banner.add(ad(popular.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("banner", banner);
        m.put("centerInfo", popular.isEmpty() ? List.of() : List.of(ad(popular.get(popular.size() - 1))));
        m.put("operInfoList", new ArrayList<>());
        m.put("wechatInfo", new ArrayList<>());
        m.put("uploadUrl", server.url() + "/files/");
        return Reply.ok(m);
    }

    /** The splash ad (HomeBean.AdBean): the most played game. */
    private Reply splashAd(BackendRequest q) {
        return Reply.ok(ad(byPopularity().get(0)));
    }

    /** The ActiveDialogBean shape: the newest game, opened as a web page (openType 2). */
    private Reply activePromote(BackendRequest q) {
        Game g = games.get(games.size() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", g.name);
        m.put("picAddress", pic("promote", g.gameId));
        m.put("urlAddress", server.url() + "/files/promote/" + g.gameId + ".html");
        m.put("openType", 2);
        return Reply.ok(m);
    }

    /** The UpdateRecommendBean shape: the cheapest goods for a user who never bought, else none. */
    private Reply updateRecommend(BackendRequest q) {
        if (q.user.firstBuy != 0 || server.shop.goods.isEmpty()) return Reply.ok();
        Shop.Goods cheapest = server.shop.goods.get(0);
        for (Shop.Goods g : server.shop.goods) if (g.price < cheapest.price) cheapest = g;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", cheapest.id);
        m.put("pic", pic("goods", cheapest.id));
        return Reply.ok(m);
    }

    private Reply quickStartList(BackendRequest q) {
        List<Game> ordered = new ArrayList<>();
        if (q.user != null) {
            for (int id : q.user.quickGames) {
                Game g = game(id);
                if (g != null) ordered.add(g);
            }
        }
        for (Game g : games) if (!ordered.contains(g)) ordered.add(g);
        List<Object> list = new ArrayList<>();
        int priority = ordered.size();
        for (Game g : ordered) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("gameId", g.gameId);
            m.put("gameName", g.name);
            m.put("picAddress", pic("game", g.gameId));
            m.put("backPicAddress", pic("back", g.gameId));
            m.put("processName", "game" + g.gameId + ".exe");
            m.put("remark", g.remark);
            m.put("keyConfig", 0);
            m.put("priority", priority--);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uploadUrl", server.url() + "/files/");
        m.put("gamelist", list);
        return Reply.ok(m);
    }

    /** Pages 1-based, on current/pageSize or page/rp, as the request carries them. */
    static <T> Map<String, Object> page(List<T> all, BackendRequest q) {
        int current = q.integer("current", q.integer("page", 1));
        int size = q.integer("pageSize", q.integer("rp", 20));
        if (current < 1) current = 1;
        if (size < 1) size = 20;
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("cnt", all.size());
        m.put("current", current);
        m.put("page", current);
        m.put("pageSize", size);
        m.put("totalPage", (all.size() + size - 1) / size);
        return m;
    }

    private Reply search(BackendRequest q) {
        String words = q.str("searchWords", "").trim();
        List<Object> found = new ArrayList<>();
        for (Game g : games) {
            if (words.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT))) {
                found.add(searchBean(g, q));
            }
        }
        if (q.user != null && !words.isEmpty()) {
            q.user.searchHistory.remove(words);
            q.user.searchHistory.add(0, words);
            while (q.user.searchHistory.size() > 10) q.user.searchHistory.remove(10);
        }
        Map<String, Object> m = page(found, q);
        m.put("searchWords", words);
        return Reply.ok(m);
    }

    private Reply searchHistory(BackendRequest q) {
        List<Object> quick = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (q.user != null) {
            ids.addAll(q.user.quickGames);
            for (int id : q.user.playedGames.keySet()) if (!ids.contains(id)) ids.add(id);
        }
        for (int id : ids) {
            Game g = game(id);
            if (g != null) quick.add(searchBean(g, q));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("searchHistory", q.user == null ? List.of() : new ArrayList<>(q.user.searchHistory));
        m.put("quickGames", quick);
        return Reply.ok(m);
    }

    /** The app sends the record of the game on the region it launches it on. */
    private Reply addQuickGame(BackendRequest q) {
        Game g = gameOfRecord(q.integer("gameId", -1));
        if (g == null) return Reply.fail("游戏不存在");
        if (!q.user.quickGames.contains(g.gameId)) q.user.quickGames.add(0, g.gameId);
        return Reply.ok(new LinkedHashMap<>());
    }

    /** A user asks for a game on a region (the search page's add-game dialog). */
    private Reply requestGame(BackendRequest q) {
        Integer regionId = q.integer("serverId");
        String name = q.str("recommendGame", "").trim();
        if (regionId == null || region(regionId) == null) return Reply.fail("大区不存在");
        if (name.isEmpty()) return Reply.fail("请输入游戏名称");
        gameRequests.add(regionId + " " + name);
        return Reply.ok(new LinkedHashMap<>());
    }

    /** A user asks for the update of a game on a region (its record id comes as gameId); kept for the day. */
    private Reply askUpdate(BackendRequest q) {
        int record = q.integer("gameId", -1);
        if (gameOfRecord(record) == null) return Reply.fail("游戏不存在");
        updateAsked.computeIfAbsent(q.user.id, id -> new LinkedHashMap<>()).put(record, date(System.currentTimeMillis()));
        return Reply.ok(new LinkedHashMap<>());
    }

    private Reply gameDetail(BackendRequest q) {
        Game g = game(q.integer("gameId", -1));
        if (g == null) return Reply.fail("游戏不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", g.gameId);
        m.put("gameName", g.name);
        m.put("gameRemark", g.remark);
        m.put("recommondText", g.remark);
        m.put("developCompany", g.developer);
        m.put("publishCompany", g.developer);
        m.put("icon", pic("icon", g.gameId));
        m.put("picAddress", pic("game", g.gameId));
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) images.add(Map.of("imageUrl", server.url() + "/files/shot/" + g.gameId + "-" + i + ".png"));
        m.put("gameImages", images);
        return Reply.ok(m);
    }

    private Reply modules(BackendRequest q) {
        List<Object> hot = new ArrayList<>();
        for (Game g : byPopularity()) hot.add(itemBean(g, server.dispatch.plays(g.gameId) > 0 ? 1 : 0));
        List<Object> fresh = new ArrayList<>();
        for (int i = games.size() - 1; i >= 0; i--) fresh.add(itemBean(games.get(i), 0));
        List<Object> out = new ArrayList<>();
        out.add(Map.of("name", "热门榜", "moduleType", 1, "items", hot));
        out.add(Map.of("name", "新游榜", "moduleType", 2, "items", fresh));
        return Reply.ok(out);
    }

    private Reply userGames(BackendRequest q) {
        List<Integer> ids = new ArrayList<>(q.user.playedGames.keySet());
        ids.sort((a, b) -> Long.compare(q.user.playedGames.get(b), q.user.playedGames.get(a)));
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Game g = game(id);
            if (g != null) list.add(itemBean(g, 0));
        }
        return Reply.ok(Map.of("recentPlayedGames", list));
    }
}
