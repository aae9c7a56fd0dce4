/*
 * Creates LogsRepositoryImpl objects for Dagger, wiring in a LogsRemoteDS taken from the stored
 * provider each time get runs; newInstance holds the single constructor call that both get and
 * outside callers share.
 */
package com.cysalor.connect.modules.log.data.repository;

import com.cysalor.connect.modules.log.data.source.LogsRemoteDS;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogsRepositoryImpl_Factory implements Factory<LogsRepositoryImpl> {
  private final Provider<LogsRemoteDS> logsRemoteDSProvider;

  public LogsRepositoryImpl_Factory(Provider<LogsRemoteDS> logsRemoteDSProvider) {
    this.logsRemoteDSProvider = logsRemoteDSProvider;
  }

  @Override
  public LogsRepositoryImpl get() {
    // A fresh LogsRepositoryImpl is built on every call.
    return newInstance(logsRemoteDSProvider.get());
  }

  public static LogsRepositoryImpl_Factory create(Provider<LogsRemoteDS> logsRemoteDSProvider) {
    return new LogsRepositoryImpl_Factory(logsRemoteDSProvider);
  }

  public static LogsRepositoryImpl newInstance(LogsRemoteDS logsRemoteDS) {
    return new LogsRepositoryImpl(logsRemoteDS);
  }
}
