/*
 * Dagger factory that delegates to AppMoudles.provideTest. create wraps the given module, and get
 * calls the module on every call without caching; singleton scoping is left to the component.
 */
package com.renrivia.game.comm;

import com.renrivia.game.bean.DaggerTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppMoudles_ProvideTestFactory implements Factory<DaggerTest> {
  private final AppMoudles module;

  public AppMoudles_ProvideTestFactory(AppMoudles module) {
    this.module = module;
  }

  @Override
  public DaggerTest get() {
    // Throws a NullPointerException with this message if provideTest returns null, because the
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideTest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaggerTest> create(AppMoudles module) {
    return new AppMoudles_ProvideTestFactory(module);
  }
}
