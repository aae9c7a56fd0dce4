/*
 * Builds AttachmentsRepositoryImpl from a UserRepository, an AttachmentsRemoteDS and an
 * AttachmentsLocalDS. The constructor and create only store the three providers; get pulls one
 * value from each and passes them to newInstance, which calls the repository constructor directly.
 * newInstance can also be used where the three parts are already at hand.
 */
package com.cysalor.connect.modules.attachments.data;

import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsRepositoryImpl_Factory implements Factory<AttachmentsRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AttachmentsRemoteDS> remoteDSProvider;

  private final Provider<AttachmentsLocalDS> localDSProvider;

  public AttachmentsRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider, Provider<AttachmentsRemoteDS> remoteDSProvider, Provider<AttachmentsLocalDS> localDSProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteDSProvider = remoteDSProvider;
    this.localDSProvider = localDSProvider;
  }

  @Override
  public AttachmentsRepositoryImpl get() {
    // Arguments are fetched left to right, so the user repository is resolved before the remote
    // and then the local data source; if a provider throws, the later ones are not asked.
    return newInstance(userRepositoryProvider.get(), remoteDSProvider.get(), localDSProvider.get());
  }

  public static AttachmentsRepositoryImpl_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<AttachmentsRemoteDS> remoteDSProvider, Provider<AttachmentsLocalDS> localDSProvider) {
    return new AttachmentsRepositoryImpl_Factory(userRepositoryProvider, remoteDSProvider, localDSProvider);
  }

  public static AttachmentsRepositoryImpl newInstance(UserRepository userRepository, AttachmentsRemoteDS remoteDS, AttachmentsLocalDS localDS) {
    return new AttachmentsRepositoryImpl(userRepository, remoteDS, localDS);
  }
}
