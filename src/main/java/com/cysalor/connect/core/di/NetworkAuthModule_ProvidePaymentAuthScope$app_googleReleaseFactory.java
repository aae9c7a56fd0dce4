/*
 * Supplies an NAAuthNetwork from NetworkAuthModule.providePaymentAuthScope$app_googleRelease. The
 * factory keeps just the module because that method needs no inputs.
 */
package com.cysalor.connect.core.di;

import com.cysalor.networkmanager.network.NAAuthNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory implements Factory<NAAuthNetwork> {
  private final NetworkAuthModule module;

  public NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory(
      NetworkAuthModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module method again, so one shared instance exists only if the component
   * caches this factory's output.
   */
  @Override
  public NAAuthNetwork get() {
    return providePaymentAuthScope$app_googleRelease(module);
  }

  public static NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory create(
      NetworkAuthModule module) {
    return new NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory(module);
  }

  public static NAAuthNetwork providePaymentAuthScope$app_googleRelease(
      NetworkAuthModule instance) {
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentAuthScope$app_googleRelease());
  }
}
