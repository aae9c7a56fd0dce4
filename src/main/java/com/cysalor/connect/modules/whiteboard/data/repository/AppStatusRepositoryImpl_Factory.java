/*
 * Builds AppStatusRepositoryImpl over a Firestore client. get reads the client from its provider,
 * and newInstance passes it to the constructor.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStatusRepositoryImpl_Factory implements Factory<AppStatusRepositoryImpl> {
  private final Provider<FirebaseFirestore> fireStoreProvider;

  public AppStatusRepositoryImpl_Factory(Provider<FirebaseFirestore> fireStoreProvider) {
    this.fireStoreProvider = fireStoreProvider;
  }

  @Override
  public AppStatusRepositoryImpl get() {
    return newInstance(fireStoreProvider.get());
  }

  public static AppStatusRepositoryImpl_Factory create(Provider<FirebaseFirestore> fireStoreProvider) {
    return new AppStatusRepositoryImpl_Factory(fireStoreProvider);
  }

  /**
   * Can be used directly with a FirebaseFirestore already in hand. Each call makes a separate
   * repository object, though these objects may share one client.
   */
  public static AppStatusRepositoryImpl newInstance(FirebaseFirestore fireStore) {
    return new AppStatusRepositoryImpl(fireStore);
  }
}
