/*
 * Supplies the FirebaseFirestore object from AppModule.provideFirebaseFireStore. That method takes
 * no arguments, so the factory holds only the module instance.
 */
package com.cysalor.connect.core.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseFireStoreFactory implements Factory<FirebaseFirestore> {
  private final AppModule module;

  public AppModule_ProvideFirebaseFireStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFireStore(module);
  }

  public static AppModule_ProvideFirebaseFireStoreFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseFireStoreFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null, so consumers never receive a
   * null FirebaseFirestore.
   */
  public static FirebaseFirestore provideFirebaseFireStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseFireStore());
  }
}
