/*
 * Wraps a SharedPreferences provider so that a UserCache can be obtained wherever a provider is
 * expected. Both get and newInstance end in the UserCache constructor.
 */
package com.cysalor.connect.modules.usermanagement.data.source.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A new UserCache over the app-wide preferences on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCache_Factory implements Factory<UserCache> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserCache get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserCache_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserCache_Factory(sharedPreferencesProvider);
  }

  // Used when the preferences are already in hand. It passes them on unchanged, so a null reaches
  // the constructor as is.
  public static UserCache newInstance(SharedPreferences sharedPreferences) {
    return new UserCache(sharedPreferences);
  }
}
