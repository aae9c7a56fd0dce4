/*
 * Builds MessengerRepositoryImpl from the user repository, an invited-student source and a
 * ChatRoom. get takes one value from each provider in that order, and newInstance passes them to
 * the constructor. Nothing is obtained until get runs, since the constructor and create only store
 * the providers.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS;
import com.cysalor.sessionlibrary.message.ChatRoom;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerRepositoryImpl_Factory implements Factory<MessengerRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InvitedStudentDS> invitedStudentProvider;

  /**
   * A ChatRoom from the session library, the same type that ActionsChannelRepositoryImpl_Factory
   * receives. Whether both factories get the same room depends on how their providers are bound.
   */
  private final Provider<ChatRoom> chatChannelProvider;

  public MessengerRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<InvitedStudentDS> invitedStudentProvider,
      Provider<ChatRoom> chatChannelProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.invitedStudentProvider = invitedStudentProvider;
    this.chatChannelProvider = chatChannelProvider;
  }

  @Override
  public MessengerRepositoryImpl get() {
    return newInstance(userRepositoryProvider.get(), invitedStudentProvider.get(), chatChannelProvider.get());
  }

  public static MessengerRepositoryImpl_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<InvitedStudentDS> invitedStudentProvider,
      Provider<ChatRoom> chatChannelProvider) {
    return new MessengerRepositoryImpl_Factory(userRepositoryProvider, invitedStudentProvider, chatChannelProvider);
  }

  public static MessengerRepositoryImpl newInstance(UserRepository userRepository,
      InvitedStudentDS invitedStudent,
      ChatRoom chatChannel) {
    return new MessengerRepositoryImpl(userRepository, invitedStudent, chatChannel);
  }
}
