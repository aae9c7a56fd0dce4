/*
 * Dagger factory that creates a ChatLogin from an Android Context, taking the context from its
 * provider on every get() call.
 */
package com.cysalor.sessionlibrary.message.data.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatLogin_Factory implements Factory<ChatLogin> {
  private final Provider<Context> contextProvider;

  public ChatLogin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatLogin get() {
    // A new ChatLogin is constructed on each call; no instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static ChatLogin_Factory create(Provider<Context> contextProvider) {
    return new ChatLogin_Factory(contextProvider);
  }

  /**
   * Builds directly from a given context, without going through the provider.
   */
  public static ChatLogin newInstance(Context context) {
    return new ChatLogin(context);
  }
}
