package com.renrivia.game.bean;

/**
 * websocker 数据bean
 */
public class WebSockerBean {
}
