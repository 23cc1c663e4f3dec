/*
 * Builds a start-game message whose fields are set once in the constructor, with no setters.
 * getStartGameBean is the way in. It writes the private fields of the nested DataEntity directly,
 * which Java allows because the nested class belongs to the same outer class.
 */
package com.renrivia.game.bean;

/**
 * Message to the cloud PC asking it to start a game, in the envelope of StreamMessageBean.
 */
public class GameStreamMessageBean {

    private int clientTyp;
    private String buinessLine;
    private String id;
    private DataEntity data;

    public GameStreamMessageBean(DataEntity data) {
        // clientTyp is copied from StreamMessageBean when the message is built, so a later change
        // there does not alter an existing message.
        this.clientTyp = StreamMessageBean.getClientTyp();
        this.buinessLine = "NetApply";
        // The id is the millisecond clock reading at construction, as decimal text.
        this.id = String.valueOf(System.currentTimeMillis());
        this.data = data;
    }

    // 请求启动游戏
    public static GameStreamMessageBean getStartGameBean(int gameID, int hostGameID) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = "startgame";
        dataEntity.gameID = gameID;
        dataEntity.hostGameID = hostGameID;
        return new GameStreamMessageBean(dataEntity);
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
        private int gameID;
        /**
         * gameID and hostGameID are ints here, while the ready reply carries gameID as a String.
         */
        private int hostGameID;

        public String getEventType() {
            return eventType;
        }

        public int getGameID() {
            return gameID;
        }

        public int getHostGameID() {
            return hostGameID;
        }
    }
}
