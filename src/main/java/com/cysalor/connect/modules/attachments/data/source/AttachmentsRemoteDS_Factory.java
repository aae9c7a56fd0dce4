/*
 * Builds AttachmentsRemoteDS from a NANetwork and a NAAuthNetwork; get fetches both from their
 * providers, network first, and passes them to newInstance.
 */
package com.cysalor.connect.modules.attachments.data.source;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsRemoteDS_Factory implements Factory<AttachmentsRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  /**
   * Typed as the NAAuthNetwork interface, so any binding of it, such as one of the
   * ClientCredentialsScope subclasses, satisfies this; the binding chosen decides which scope the
   * data source is given.
   */
  private final Provider<NAAuthNetwork> tutoringAuthScopeProvider;

  public AttachmentsRemoteDS_Factory(Provider<NANetwork> networkProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    this.networkProvider = networkProvider;
    this.tutoringAuthScopeProvider = tutoringAuthScopeProvider;
  }

  @Override
  public AttachmentsRemoteDS get() {
    return newInstance(networkProvider.get(), tutoringAuthScopeProvider.get());
  }

  public static AttachmentsRemoteDS_Factory create(Provider<NANetwork> networkProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    return new AttachmentsRemoteDS_Factory(networkProvider, tutoringAuthScopeProvider);
  }

  public static AttachmentsRemoteDS newInstance(NANetwork network, NAAuthNetwork tutoringAuthScope) {
    return new AttachmentsRemoteDS(network, tutoringAuthScope);
  }
}
