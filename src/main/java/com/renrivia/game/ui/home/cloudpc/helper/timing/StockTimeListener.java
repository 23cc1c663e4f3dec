/*
 * Callbacks that StockTimeCountHelper invokes as its countdown messages reach it.
 */
package com.renrivia.game.ui.home.cloudpc.helper.timing;

public interface StockTimeListener {

    void appointTimeOut();

    void beginTimeOut();

    void stockTimeInUse();

    void packageTimeOutOf();

}
