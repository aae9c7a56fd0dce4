package com.cysalor.networkmanager.data.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Used to annotate remote-api related classes that contain {@link javax.inject.Inject} constructors so that
 * Dagger can provide the same instance within the same {@link Remote} usage.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
