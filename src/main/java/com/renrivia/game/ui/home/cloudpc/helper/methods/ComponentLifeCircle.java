/*
 * Single onDestroy hook for components to release what they hold.
 */
package com.renrivia.game.ui.home.cloudpc.helper.methods;

public interface ComponentLifeCircle {

    void onDestroy();
}
