/*
 * Supplies PaymentRemoteDS instances to Dagger from two network dependencies: a plain NANetwork
 * and an NAAuthNetwork held under the name paymentScope. get() resolves both providers and passes
 * them, in that order, to newInstance, which calls the two-argument constructor.
 */
package com.cysalor.connect.modules.payment.data.source;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PaymentRemoteDS_Factory implements Factory<PaymentRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  /**
   * This provider is typed as NAAuthNetwork, unlike networkProvider, and the two are resolved
   * independently on each get().
   */
  private final Provider<NAAuthNetwork> paymentScopeProvider;

  public PaymentRemoteDS_Factory(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> paymentScopeProvider) {
    this.networkProvider = networkProvider;
    this.paymentScopeProvider = paymentScopeProvider;
  }

  @Override
  public PaymentRemoteDS get() {
    return newInstance(networkProvider.get(), paymentScopeProvider.get());
  }

  public static PaymentRemoteDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> paymentScopeProvider) {
    return new PaymentRemoteDS_Factory(networkProvider, paymentScopeProvider);
  }

  public static PaymentRemoteDS newInstance(NANetwork network, NAAuthNetwork paymentScope) {
    return new PaymentRemoteDS(network, paymentScope);
  }
}
