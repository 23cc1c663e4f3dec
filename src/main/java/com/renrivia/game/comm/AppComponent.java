/*
 * Singleton-scoped Dagger component built from AppMoudles; its only method injects into a
 * GamePresenter.
 */
package com.renrivia.game.comm;

import com.renrivia.game.ui.game.GamePresenter;

import dagger.Component;

import javax.inject.Singleton;

@Component( modules = {
        AppMoudles.class
})
@Singleton
public interface AppComponent {

    void inject(GamePresenter mGamePresenter);

}
