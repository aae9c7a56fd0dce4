/*
 * Supplies SessionsRepositoryImpl objects from a UserRepository, a SessionsRemoteDS and a
 * SessionsLocalDS. The constructor stores the providers. get() resolves them in that order and
 * newInstance hands them to the constructor. When the remote provider is backed by
 * SessionsRemoteDS_Factory, every get() here also builds a new SessionsRemoteDS with its network,
 * Gson and NAAuthNetwork dependencies.
 */
package com.cysalor.connect.modules.sessions.data;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRepositoryImpl_Factory implements Factory<SessionsRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionsRemoteDS> remoteDSProvider;

  private final Provider<SessionsLocalDS> localDSProvider;

  public SessionsRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider, Provider<SessionsRemoteDS> remoteDSProvider, Provider<SessionsLocalDS> localDSProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteDSProvider = remoteDSProvider;
    this.localDSProvider = localDSProvider;
  }

  @Override
  public SessionsRepositoryImpl get() {
    // Resolution is lazy: none of the three sources is obtained until the repository is requested.
    return newInstance(userRepositoryProvider.get(), remoteDSProvider.get(), localDSProvider.get());
  }

  public static SessionsRepositoryImpl_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<SessionsRemoteDS> remoteDSProvider, Provider<SessionsLocalDS> localDSProvider) {
    return new SessionsRepositoryImpl_Factory(userRepositoryProvider, remoteDSProvider, localDSProvider);
  }

  public static SessionsRepositoryImpl newInstance(UserRepository userRepository, SessionsRemoteDS remoteDS, SessionsLocalDS localDS) {
    return new SessionsRepositoryImpl(userRepository, remoteDS, localDS);
  }
}
