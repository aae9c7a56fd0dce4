/*
 * Supplies TimerLocalDS to Dagger. The SharedPreferences provider is resolved on each get(), and
 * the result is passed to the constructor through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.data.source;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerLocalDS_Factory implements Factory<TimerLocalDS> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TimerLocalDS_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TimerLocalDS get() {
    // The preferences are fetched only when get() runs, not when the factory is created, so
    // building the factory does not touch the preferences binding.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static TimerLocalDS_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TimerLocalDS_Factory(sharedPreferencesProvider);
  }

  public static TimerLocalDS newInstance(SharedPreferences sharedPreferences) {
    return new TimerLocalDS(sharedPreferences);
  }
}
