/*
 * Supplies a new SearchView from the initView override, pairing this presenter with the search
 * screen's view.
 */
package com.renrivia.game.ui.search;

import com.renrivia.game.comm.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchView> {

    @Override
    protected SearchView initView() {
        return new SearchView();
    }

}
