/*
 * Supplies LogDataRepositoryImpl instances to Dagger, each wrapping the LoggingDS that get() draws
 * from the stored provider. newInstance performs the construction and also serves callers that
 * already hold a data source.
 */
package com.cysalor.connect.modules.screen_logging.data.repository;

import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LogDataRepositoryImpl_Factory implements Factory<LogDataRepositoryImpl> {
  private final Provider<LoggingDS> loggingSourceProvider;

  public LogDataRepositoryImpl_Factory(Provider<LoggingDS> loggingSourceProvider) {
    this.loggingSourceProvider = loggingSourceProvider;
  }

  @Override
  public LogDataRepositoryImpl get() {
    // A new repository is built on every call, and this class keeps no reference to it.
    return newInstance(loggingSourceProvider.get());
  }

  public static LogDataRepositoryImpl_Factory create(
      Provider<LoggingDS> loggingSourceProvider) {
    return new LogDataRepositoryImpl_Factory(loggingSourceProvider);
  }

  public static LogDataRepositoryImpl newInstance(LoggingDS loggingSource) {
    return new LogDataRepositoryImpl(loggingSource);
  }
}
