/*
 * Runtime-retained Dagger scope annotation; SignInModule scopes the authentication repository
 * binding with it.
 */
package com.cysalor.connect.modules.usermanagement.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticationScope
