/*
 * Creates LogsRemoteDS objects for Dagger from two providers, one for NANetwork and one for
 * NAAuthNetwork. It resolves both on each get and passes them positionally to the constructor
 * through newInstance.
 */
package com.cysalor.connect.modules.log.data.source;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogsRemoteDS_Factory implements Factory<LogsRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  private final Provider<NAAuthNetwork> tutoringAuthScopeProvider;

  public LogsRemoteDS_Factory(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    this.networkProvider = networkProvider;
    this.tutoringAuthScopeProvider = tutoringAuthScopeProvider;
  }

  @Override
  public LogsRemoteDS get() {
    // Java evaluates arguments left to right, so networkProvider is resolved before
    // tutoringAuthScopeProvider, matching the constructor's parameter order; a new LogsRemoteDS
    // results from every call.
    return newInstance(networkProvider.get(), tutoringAuthScopeProvider.get());
  }

  public static LogsRemoteDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    return new LogsRemoteDS_Factory(networkProvider, tutoringAuthScopeProvider);
  }

  public static LogsRemoteDS newInstance(NANetwork network, NAAuthNetwork tutoringAuthScope) {
    return new LogsRemoteDS(network, tutoringAuthScope);
  }
}
