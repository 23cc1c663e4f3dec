/*
 * Lets a dialog hand back a chosen node and game bean to start, or ask for a refresh.
 */
package com.renrivia.game.ui.home.find.dialog;

import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.NodeBean;

public interface DialogStartServiceListener {
    void startService(NodeBean node, GameToPcBean gameBeanToPc);
    void refreshService();
}
