/*
 * The views passed come from WeTabLayout.getTabView for each position, and on a selection change
 * both calls come from one selectTab pass, with styles updated in between.
 */
package com.renrivia.game.ui.view.slidingtablayout;

import android.view.View;

/**
 * Tab change callbacks of WeTabLayout. onPreTabSelected reports the tab that loses the selection,
 * before onTabSelected reports the new one.
 */
public interface WeTabSelectedListener {

    void onTabSelected(View tabContainerView, int position);

    void onPreTabSelected(View tabContainerView, int position);
}
