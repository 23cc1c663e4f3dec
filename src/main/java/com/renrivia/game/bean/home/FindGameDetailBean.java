/*
 * Holds one game's detail record: its id, name, recommendation text, developer and publisher
 * names, remark text and a list of images. The nested GameImagesBean wraps each image address in
 * its own object, so the images arrive as a list of objects rather than plain strings. Every field
 * is set and read only through getters and setters, with no checks on the values.
 */
package com.renrivia.game.bean.home;

import java.util.List;

/**
 * Detail of a discover game.
 */
public class FindGameDetailBean {
    private int gameId;
    private String gameName;
    private String recommondText;
    private String developCompany;
    private String publishCompany;
    private String gameRemark;
    /**
     * Null until setGameImages is called; the setter stores the given list without copying it.
     */
    private List<GameImagesBean> gameImages;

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

    public String getRecommondText() {
        return recommondText;
    }

    public void setRecommondText(String recommondText) {
        this.recommondText = recommondText;
    }

    public String getDevelopCompany() {
        return developCompany;
    }

    public void setDevelopCompany(String developCompany) {
        this.developCompany = developCompany;
    }

    public String getPublishCompany() {
        return publishCompany;
    }

    public void setPublishCompany(String publishCompany) {
        this.publishCompany = publishCompany;
    }

    public String getGameRemark() {
        return gameRemark;
    }

    public void setGameRemark(String gameRemark) {
        this.gameRemark = gameRemark;
    }

    public List<GameImagesBean> getGameImages() {
        return gameImages;
    }

    public void setGameImages(List<GameImagesBean> gameImages) {
        this.gameImages = gameImages;
    }

    /**
     * An image of the game.
     */
    public static class GameImagesBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }
}
