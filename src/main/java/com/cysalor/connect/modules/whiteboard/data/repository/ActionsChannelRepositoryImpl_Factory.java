/*
 * Builds ActionsChannelRepositoryImpl around a ChatRoom from the session library. get asks the
 * provider for the room, and newInstance hands it to the repository's constructor.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.sessionlibrary.message.ChatRoom;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsChannelRepositoryImpl_Factory implements Factory<ActionsChannelRepositoryImpl> {
  private final Provider<ChatRoom> actionsChannelProvider;

  public ActionsChannelRepositoryImpl_Factory(Provider<ChatRoom> actionsChannelProvider) {
    this.actionsChannelProvider = actionsChannelProvider;
  }

  @Override
  public ActionsChannelRepositoryImpl get() {
    // Makes a new repository on every call, wrapping whatever ChatRoom the provider yields at that
    // moment.
    return newInstance(actionsChannelProvider.get());
  }

  public static ActionsChannelRepositoryImpl_Factory create(Provider<ChatRoom> actionsChannelProvider) {
    return new ActionsChannelRepositoryImpl_Factory(actionsChannelProvider);
  }

  public static ActionsChannelRepositoryImpl newInstance(ChatRoom actionsChannel) {
    return new ActionsChannelRepositoryImpl(actionsChannel);
  }
}
