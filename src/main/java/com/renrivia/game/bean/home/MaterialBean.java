/*
 * Groups InnerBean lists for games, works and education with a LikeBean. The LikeBean adds its own
 * datas list and a PicPrefixBean holding separate app and pc prefix strings. Every class here only
 * stores and returns values. Lists are held by reference and are null until set. No method joins a
 * prefix to an icon or picks between the app and pc prefixes, so callers must do that combining
 * themselves.
 */
package com.renrivia.game.bean.home;

import java.util.List;

public class MaterialBean {
    private LikeBean like;
    private List<InnerBean> games;
    private List<InnerBean> works;
    private List<InnerBean> education;


    public LikeBean getLike() {
        return like;
    }
    public void setLike(LikeBean like) {
        this.like = like;
    }

    public List<InnerBean> getGames() {
        return games;
    }

    public void setGames(List<InnerBean> games) {
        this.games = games;
    }

    public List<InnerBean> getWorks() {
        return works;
    }

    public void setWorks(List<InnerBean> works) {
        this.works = works;
    }

    public List<InnerBean> getEducation() {
        return education;
    }

    public void setEducation(List<InnerBean> education) {
        this.education = education;
    }

    public static class LikeBean {

        /**
         * The prefixes sit beside the datas list, not inside each item. Reading an item's icon
         * through getIcon returns it unchanged, with no prefix applied.
         */
        private PicPrefixBean pic_prefix;
        private List<InnerBean> datas;

        public PicPrefixBean getPic_prefix() {
            return pic_prefix;
        }

        public void setPic_prefix(PicPrefixBean pic_prefix) {
            this.pic_prefix = pic_prefix;
        }

        public List<InnerBean> getDatas() {
            return datas;
        }

        public void setDatas(List<InnerBean> datas) {
            this.datas = datas;
        }

        /**
         * The app and pc strings are independent; nothing here chooses one of them by platform.
         */
        public static class PicPrefixBean {
            private String app;
            private String pc;

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public String getPc() {
                return pc;
            }

            public void setPc(String pc) {
                this.pc = pc;
            }
        }
    }

    /**
     * The single item type used by all four lists, including LikeBean.datas. Fields missing from
     * the source stay null, and value stays 0.
     */
    public static class InnerBean {

        private String icon;
        private String name;

        /**
         * This per-item prefix is separate from the PicPrefixBean prefixes; neither getIcon nor
         * getIcon_hover applies it.
         */
        private String prefix;
        private String icon_hover;
        private String text;
        /**
         * A plain int with no range check; 0 is both the default and a possible real value, so the
         * two cannot be told apart.
         */
        private int value;

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getIcon_hover() {
            return icon_hover;
        }

        public void setIcon_hover(String icon_hover) {
            this.icon_hover = icon_hover;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
