/*
 * Creates NotificationHandlingImp objects for Dagger from a Context provider and a Gson provider.
 * It resolves both on each get and passes them to the constructor through newInstance.
 */
package com.cysalor.connect.modules.notification.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHandlingImp_Factory implements Factory<NotificationHandlingImp> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> jsonProvider;

  public NotificationHandlingImp_Factory(Provider<Context> contextProvider,
      Provider<Gson> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NotificationHandlingImp get() {
    // A new NotificationHandlingImp is built per call, and which Context arrives depends on how
    // the Context provider is bound.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static NotificationHandlingImp_Factory create(Provider<Context> contextProvider,
      Provider<Gson> jsonProvider) {
    return new NotificationHandlingImp_Factory(contextProvider, jsonProvider);
  }

  public static NotificationHandlingImp newInstance(Context context, Gson json) {
    return new NotificationHandlingImp(context, json);
  }
}
