/*
 * Search screen view whose onCreateView override builds nothing for the given activity.
 */
package com.renrivia.game.ui.search;

import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.comm.BaseView;

public class SearchView extends BaseView<SearchPresenter> {

    @Override
    protected void onCreateView(FragmentActivity activity) {
    }
}
