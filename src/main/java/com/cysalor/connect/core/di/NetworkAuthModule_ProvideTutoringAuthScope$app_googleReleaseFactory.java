/*
 * Supplies an NAAuthNetwork through NetworkAuthModule.provideTutoringAuthScope$app_googleRelease.
 * It holds only the module instance because the method takes no arguments.
 */
package com.cysalor.connect.core.di;

import com.cysalor.networkmanager.network.NAAuthNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory implements Factory<NAAuthNetwork> {
  private final NetworkAuthModule module;

  public NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory(
      NetworkAuthModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and no NAAuthNetwork is kept between calls.
   */
  @Override
  public NAAuthNetwork get() {
    return provideTutoringAuthScope$app_googleRelease(module);
  }

  /**
   * Does the same as the constructor, and gives a component a static way to build the factory.
   */
  public static NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory create(
      NetworkAuthModule module) {
    return new NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory(module);
  }

  public static NAAuthNetwork provideTutoringAuthScope$app_googleRelease(
      NetworkAuthModule instance) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTutoringAuthScope$app_googleRelease());
  }
}
