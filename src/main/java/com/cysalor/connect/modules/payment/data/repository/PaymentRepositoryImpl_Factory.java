/*
 * Supplies PaymentRepositoryImpl instances to Dagger, each built from a PaymentRemoteDS that get()
 * draws from the stored provider. newInstance does the construction, so the same path also serves
 * callers that already hold a data source.
 */
package com.cysalor.connect.modules.payment.data.repository;

import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<PaymentRemoteDS> paymentRemoteDSProvider;

  public PaymentRepositoryImpl_Factory(Provider<PaymentRemoteDS> paymentRemoteDSProvider) {
    this.paymentRemoteDSProvider = paymentRemoteDSProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    // A new repository is constructed on every call, and nothing in this class caches the result.
    return newInstance(paymentRemoteDSProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(
      Provider<PaymentRemoteDS> paymentRemoteDSProvider) {
    return new PaymentRepositoryImpl_Factory(paymentRemoteDSProvider);
  }

  public static PaymentRepositoryImpl newInstance(PaymentRemoteDS paymentRemoteDS) {
    return new PaymentRepositoryImpl(paymentRemoteDS);
  }
}
