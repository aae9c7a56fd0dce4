/*
 * Builds CMRemoteDS, which takes no arguments; each get() or newInstance() call makes a new one.
 */
package com.cysalor.cloudmessaging.data.source;

import dagger.internal.Factory;

public final class CMRemoteDS_Factory implements Factory<CMRemoteDS> {
  @Override
  public CMRemoteDS get() {
    return newInstance();
  }

  public static CMRemoteDS_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CMRemoteDS newInstance() {
    return new CMRemoteDS();
  }

  /**
   * Loaded on the first create(), it holds the one shared factory.
   */
  private static final class InstanceHolder {
    private static final CMRemoteDS_Factory INSTANCE = new CMRemoteDS_Factory();
  }
}
