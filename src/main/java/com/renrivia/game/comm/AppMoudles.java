/*
 * Dagger module that provides DaggerTest, scoped as a singleton within the component.
 */
package com.renrivia.game.comm;

import com.renrivia.game.bean.DaggerTest;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppMoudles {
    @Provides
    @Singleton
    public DaggerTest provideTest(){
        return new DaggerTest();
    }
}
