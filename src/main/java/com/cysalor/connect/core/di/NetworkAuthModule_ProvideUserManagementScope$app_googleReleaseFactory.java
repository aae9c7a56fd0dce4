/*
 * Supplies an NAAuthNetwork by delegating to
 * NetworkAuthModule.provideUserManagementScope$app_googleRelease. The static method can also be
 * called directly with a module instance, bypassing get().
 */
package com.cysalor.connect.core.di;

import com.cysalor.networkmanager.network.NAAuthNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory implements Factory<NAAuthNetwork> {
  private final NetworkAuthModule module;

  public NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory(
      NetworkAuthModule module) {
    this.module = module;
  }

  /**
   * No result is kept between calls, and each get() reaches the module again.
   */
  @Override
  public NAAuthNetwork get() {
    return provideUserManagementScope$app_googleRelease(module);
  }

  public static NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory create(
      NetworkAuthModule module) {
    return new NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory(module);
  }

  public static NAAuthNetwork provideUserManagementScope$app_googleRelease(
      NetworkAuthModule instance) {
    // If the module returns null, this throws NullPointerException instead of handing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManagementScope$app_googleRelease());
  }
}
