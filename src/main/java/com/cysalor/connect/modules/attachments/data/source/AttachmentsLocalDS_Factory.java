/*
 * Builds AttachmentsLocalDS over the SharedPreferences its provider yields; each get creates a new
 * data source.
 */
package com.cysalor.connect.modules.attachments.data.source;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsLocalDS_Factory implements Factory<AttachmentsLocalDS> {
  private final Provider<SharedPreferences> prefsProvider;

  public AttachmentsLocalDS_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AttachmentsLocalDS get() {
    // Preferences are fetched per call, so two data sources share storage only if the provider
    // returns the same object.
    return newInstance(prefsProvider.get());
  }

  public static AttachmentsLocalDS_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new AttachmentsLocalDS_Factory(prefsProvider);
  }

  public static AttachmentsLocalDS newInstance(SharedPreferences prefs) {
    return new AttachmentsLocalDS(prefs);
  }
}
