/*
 * Builds CallRouterImpl from a string-keyed map of call-provider providers, the user repository
 * and the local sessions source. get reads the three providers in that order, and newInstance
 * passes the values to the constructor in the same order. create and the constructor only store
 * the providers.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;
import com.cysalor.sessionlibrary.session.CysalorCallProvider;

import dagger.internal.Factory;

import java.util.Map;
import javax.inject.Provider;

public final class CallRouterImpl_Factory implements Factory<CallRouterImpl> {
  /**
   * The map's values are providers rather than CysalorCallProvider objects, so building the router
   * creates none of them. Each one is obtained only when something calls get on its map entry.
   */
  private final Provider<Map<String, Provider<CysalorCallProvider>>> callProvidersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionsLocalDS> sessionsLocalDSProvider;

  public CallRouterImpl_Factory(Provider<Map<String, Provider<CysalorCallProvider>>> callProvidersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    this.callProvidersProvider = callProvidersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionsLocalDSProvider = sessionsLocalDSProvider;
  }

  @Override
  public CallRouterImpl get() {
    // An empty map is passed on like any other; this factory does not check the keys.
    return newInstance(callProvidersProvider.get(), userRepositoryProvider.get(), sessionsLocalDSProvider.get());
  }

  public static CallRouterImpl_Factory create(Provider<Map<String, Provider<CysalorCallProvider>>> callProvidersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    return new CallRouterImpl_Factory(callProvidersProvider, userRepositoryProvider, sessionsLocalDSProvider);
  }

  public static CallRouterImpl newInstance(Map<String, Provider<CysalorCallProvider>> callProviders,
      UserRepository userRepository,
      SessionsLocalDS sessionsLocalDS) {
    return new CallRouterImpl(callProviders, userRepository, sessionsLocalDS);
  }
}
