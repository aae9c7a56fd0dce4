/*
 * Supplies an NAAuthNetwork by calling the module's provideLoggingAuthScope$app_googleRelease
 * method, which takes no arguments. The three sibling factories return the same type from
 * different NetworkAuthModule methods, so each yields only what its own method produces.
 */
package com.cysalor.connect.core.di;

import com.cysalor.networkmanager.network.NAAuthNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory implements Factory<NAAuthNetwork> {
  private final NetworkAuthModule module;

  public NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory(NetworkAuthModule module) {
    this.module = module;
  }

  /**
   * Calls the module again each time, and nothing is stored here.
   */
  @Override
  public NAAuthNetwork get() {
    return provideLoggingAuthScope$app_googleRelease(module);
  }

  public static NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory create(
      NetworkAuthModule module) {
    return new NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory(module);
  }

  public static NAAuthNetwork provideLoggingAuthScope$app_googleRelease(NetworkAuthModule instance) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingAuthScope$app_googleRelease());
  }
}
