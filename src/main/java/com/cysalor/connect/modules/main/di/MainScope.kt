/*
 * Dagger scope annotation: bindings marked with it share one instance per scoped component.
 */
package com.cysalor.connect.modules.main.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class MainScope
