/*
 * Builds the "gameready" reply. respondGameReadyBean fills the nested DataEntity, and the
 * constructor sets the envelope once. No setters exist, so a built reply cannot be changed.
 */
package com.renrivia.game.bean;

/**
 * Reply to the cloud PC that its game is on screen ("gameready"), in the envelope of
 * StreamMessageBean.
 */
public class GameStreamRespMessageBean {

    private int clientTyp;
    private String buinessLine;
    private String id;
    private DataEntity data;

    public GameStreamRespMessageBean(DataEntity data) {
        // clientTyp is taken from StreamMessageBean at construction, and buinessLine is fixed to
        // "NetApply", as in the start-game message.
        this.clientTyp = StreamMessageBean.getClientTyp();
        this.buinessLine = "NetApply";
        // The id is the millisecond clock reading at construction, as decimal text.
        this.id = String.valueOf(System.currentTimeMillis());
        this.data = data;
    }

    // 回复游戏已就绪
    public static GameStreamRespMessageBean respondGameReadyBean(String gameID) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = "gameready";
        dataEntity.gameID = gameID;
        return new GameStreamRespMessageBean(dataEntity);
    }

    public int getClientTyp() {
        return clientTyp;
    }

    public String getBuinessLine() {
        return buinessLine;
    }

    public String getId() {
        return id;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String eventType;
        /**
         * gameID is a String here, passed through unchanged, unlike the int ids of the start-game
         * message.
         */
        private String gameID;

        public String getEventType() {
            return eventType;
        }

        public String getGameID() {
            return gameID;
        }
    }
}
