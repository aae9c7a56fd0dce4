/*
 * Builds SecondaryCallRouterImpl from a string-keyed map of switchable call-provider providers and
 * the local sessions source. get reads both providers, the map first, and newInstance passes the
 * values to the constructor. Unlike CallRouterImpl_Factory, it takes no user repository.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider;

import dagger.internal.Factory;

import java.util.Map;
import javax.inject.Provider;

public final class SecondaryCallRouterImpl_Factory implements Factory<SecondaryCallRouterImpl> {
  /**
   * The map's values are providers, so no CysalorSwitchableCallProvider is created while the
   * router is built. Each is obtained only when get is called on its entry.
   */
  private final Provider<Map<String, Provider<CysalorSwitchableCallProvider>>> switchableCallProvidersProvider;

  private final Provider<SessionsLocalDS> sessionsLocalDSProvider;

  public SecondaryCallRouterImpl_Factory(Provider<Map<String, Provider<CysalorSwitchableCallProvider>>> switchableCallProvidersProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    this.switchableCallProvidersProvider = switchableCallProvidersProvider;
    this.sessionsLocalDSProvider = sessionsLocalDSProvider;
  }

  @Override
  public SecondaryCallRouterImpl get() {
    // An empty map is handed on unchanged.
    return newInstance(switchableCallProvidersProvider.get(), sessionsLocalDSProvider.get());
  }

  public static SecondaryCallRouterImpl_Factory create(Provider<Map<String, Provider<CysalorSwitchableCallProvider>>> switchableCallProvidersProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    return new SecondaryCallRouterImpl_Factory(switchableCallProvidersProvider, sessionsLocalDSProvider);
  }

  public static SecondaryCallRouterImpl newInstance(Map<String, Provider<CysalorSwitchableCallProvider>> switchableCallProviders,
      SessionsLocalDS sessionsLocalDS) {
    return new SecondaryCallRouterImpl(switchableCallProviders, sessionsLocalDS);
  }
}
