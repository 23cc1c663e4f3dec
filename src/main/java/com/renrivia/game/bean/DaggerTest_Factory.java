/*
 * Dagger factory for DaggerTest: create returns one shared stateless instance, and get builds a
 * new DaggerTest on every call.
 */
package com.renrivia.game.bean;

import dagger.internal.Factory;

public final class DaggerTest_Factory implements Factory<DaggerTest> {
  private static final DaggerTest_Factory INSTANCE = new DaggerTest_Factory();

  @Override
  public DaggerTest get() {
    return new DaggerTest();
  }

  public static Factory<DaggerTest> create() {
    return INSTANCE;
  }
}
