/*
 * Dagger scope annotation that ties bindings to the sessions component's lifetime.
 */
package com.cysalor.connect.modules.sessions.di

import kotlin.annotation.AnnotationRetention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionsScope
