/*
 * Builds a new AttachmentFilesManagerImpl around a Context on each get, with no caching;
 * newInstance lets code that already holds a Context build one without a provider.
 */
package com.cysalor.connect.modules.attachments.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentFilesManagerImpl_Factory implements Factory<AttachmentFilesManagerImpl> {
  private final Provider<Context> contextProvider;

  public AttachmentFilesManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentFilesManagerImpl get() {
    // Every call constructs a new manager from whatever Context the provider yields at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static AttachmentFilesManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new AttachmentFilesManagerImpl_Factory(contextProvider);
  }

  public static AttachmentFilesManagerImpl newInstance(Context context) {
    return new AttachmentFilesManagerImpl(context);
  }
}
