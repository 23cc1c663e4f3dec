/*
 * Empty class whose @Inject constructor lets Dagger create it.
 */
package com.renrivia.game.bean;

import javax.inject.Inject;

public class DaggerTest {

    @Inject
    public DaggerTest() {
    }
}
