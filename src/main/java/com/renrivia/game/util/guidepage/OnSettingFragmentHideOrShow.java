/*
 * Callback interface that passes a single hidden flag on each change.
 */
package com.renrivia.game.util.guidepage;

public interface OnSettingFragmentHideOrShow {

    void onHiddenChanged(boolean hidden);

}
