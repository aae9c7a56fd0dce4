/*
 * Builds AuthenticationRepositoryImpl over a local and a remote user data source. get reads the
 * local provider first, then the remote one, and passes both to newInstance, which calls the
 * constructor with them.
 */
package com.cysalor.connect.modules.usermanagement.data.repository;

import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS;
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: the component's bindings decide which repository instances are shared.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationRepositoryImpl_Factory implements Factory<AuthenticationRepositoryImpl> {
  private final Provider<UserLocalDS> userLocalDSProvider;

  private final Provider<UserRemoteDS> userRemoteDSProvider;

  public AuthenticationRepositoryImpl_Factory(Provider<UserLocalDS> userLocalDSProvider, Provider<UserRemoteDS> userRemoteDSProvider) {
    this.userLocalDSProvider = userLocalDSProvider;
    this.userRemoteDSProvider = userRemoteDSProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    // Java evaluates arguments left to right, so the local source is obtained before the remote
    // one. An exception from the local provider means the remote provider is never called.
    return newInstance(userLocalDSProvider.get(), userRemoteDSProvider.get());
  }

  public static AuthenticationRepositoryImpl_Factory create(Provider<UserLocalDS> userLocalDSProvider, Provider<UserRemoteDS> userRemoteDSProvider) {
    return new AuthenticationRepositoryImpl_Factory(userLocalDSProvider, userRemoteDSProvider);
  }

  public static AuthenticationRepositoryImpl newInstance(UserLocalDS userLocalDS, UserRemoteDS userRemoteDS) {
    return new AuthenticationRepositoryImpl(userLocalDS, userRemoteDS);
  }
}
