/*
 * Dagger factory that builds a ChatRoom from a ChatLogin and an Android Context. It asks both
 * providers again on every get(), so any reuse of instances is decided by how those providers are
 * scoped.
 */
package com.cysalor.sessionlibrary.message;

import android.content.Context;

import com.cysalor.sessionlibrary.message.data.source.ChatLogin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRoom_Factory implements Factory<ChatRoom> {
  /**
   * Supplies the ChatLogin passed as the first constructor argument.
   */
  private final Provider<ChatLogin> loginProvider;

  private final Provider<Context> contextProvider;

  public ChatRoom_Factory(Provider<ChatLogin> loginProvider, Provider<Context> contextProvider) {
    this.loginProvider = loginProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatRoom get() {
    // The login is taken before the context, matching the ChatRoom constructor's parameter order.
    return newInstance(loginProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that wires the two providers into a new factory.
   */
  public static ChatRoom_Factory create(Provider<ChatLogin> loginProvider,
      Provider<Context> contextProvider) {
    return new ChatRoom_Factory(loginProvider, contextProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers.
   */
  public static ChatRoom newInstance(ChatLogin login, Context context) {
    return new ChatRoom(login, context);
  }
}
