/*
 * Describes one game in search results: its name, ids, list position, order, a push-more flag and
 * a list of Servers. Each Servers entry pairs an id with a server id. The helper methods look up
 * those entries by server id, either as a whole SparseIntArray map or one at a time.
 */
package com.renrivia.game.bean;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class GameSearchBean {
    private int id;
    private int gameId;
    String gameName;
    private int serverId;
    private int isPushMore;
    private int itemPosition;
    private List<Servers> server;
    private int order;
    private SparseIntArray mCusServiceIds;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns a fresh empty map when server is null. Otherwise it fills a cached map from each
     * entry's serverId to its id and returns the same instance on every call. The map is refilled
     * on each call but never cleared, and a later duplicate serverId overwrites an earlier one.
     * Example: servers (7, 3) and (9, 3) give a map of 3 to 9.
     */
    public SparseIntArray getServiceIds() {
        if (server == null) return new SparseIntArray();
        if (mCusServiceIds == null) {
            mCusServiceIds = new SparseIntArray(server.size());
        }
        for (Servers s : server) {
            mCusServiceIds.put(s.serverId, s.id);
        }
        return mCusServiceIds;
    }

    /**
     * Creates and keeps an empty list when none is set. After this call, getServiceIds no longer
     * returns a fresh map.
     */
    public List<Servers> getServer() {
        if (server == null){
            server = new ArrayList<>();
        }
        return server;
    }

    public void setServer(List<Servers> server) {
        this.server = server;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public GameSearchBean(String gameName) {
        this.gameName = gameName;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the id of the first entry whose server id matches. It returns 0 when none match or
     * the list is null, so a real id of 0 looks the same as a miss.
     */
    public int getIdByServiceId(int serviceId) {
        if (server == null) return 0;
        for (Servers s : server) {
            if (s.getServerId() == serviceId) return s.getId();
        }
        return 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    /**
     * Only a stored value of exactly 1 counts as true.
     */
    public boolean isPushMore() {
        return isPushMore == 1;
    }

    public void setIsPushMore(int isPushMore) {
        this.isPushMore = isPushMore;
    }

    public static class Servers {
        public int id;
        public int serverId;

        public Servers(int id, int serverId) {
            this.id = id;
            this.serverId = serverId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }
    }
}
