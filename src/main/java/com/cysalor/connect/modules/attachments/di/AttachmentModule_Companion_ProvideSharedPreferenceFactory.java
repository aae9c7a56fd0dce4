/*
 * Supplies SharedPreferences from a Context through AttachmentModule's companion function; like
 * the AppModule factory of the same type, it keeps no module instance, only the Context provider.
 */
package com.cysalor.connect.modules.attachments.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_Companion_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AttachmentModule_Companion_ProvideSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(contextProvider.get());
  }

  public static AttachmentModule_Companion_ProvideSharedPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new AttachmentModule_Companion_ProvideSharedPreferenceFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreference(Context context) {
    // Each get calls the companion function with a freshly fetched Context and throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(AttachmentModule.Companion.provideSharedPreference(context));
  }
}
