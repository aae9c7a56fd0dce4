/*
 * Builds NotificationScope, which needs no arguments. create() returns one shared factory, while
 * get() and newInstance() make a new scope on each call.
 */
package com.cysalor.cloudmessaging.data.source;

import dagger.internal.Factory;

public final class NotificationScope_Factory implements Factory<NotificationScope> {
  @Override
  public NotificationScope get() {
    return newInstance();
  }

  public static NotificationScope_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationScope newInstance() {
    return new NotificationScope();
  }

  /**
   * Created on the first use of create().
   */
  private static final class InstanceHolder {
    private static final NotificationScope_Factory INSTANCE = new NotificationScope_Factory();
  }
}
