/*
 * Builds FireBaseDrawingDS objects for Dagger. Each get() takes a FirebaseFirestore from the held
 * provider and hands it to the constructor through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.data.source;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FireBaseDrawingDS_Factory implements Factory<FireBaseDrawingDS> {
  private final Provider<FirebaseFirestore> fireStoreProvider;

  public FireBaseDrawingDS_Factory(Provider<FirebaseFirestore> fireStoreProvider) {
    this.fireStoreProvider = fireStoreProvider;
  }

  @Override
  public FireBaseDrawingDS get() {
    // A new FireBaseDrawingDS is built on every call. Whether the Firestore instance is shared
    // depends on how its provider is scoped.
    return newInstance(fireStoreProvider.get());
  }

  public static FireBaseDrawingDS_Factory create(Provider<FirebaseFirestore> fireStoreProvider) {
    return new FireBaseDrawingDS_Factory(fireStoreProvider);
  }

  public static FireBaseDrawingDS newInstance(FirebaseFirestore fireStore) {
    return new FireBaseDrawingDS(fireStore);
  }
}
