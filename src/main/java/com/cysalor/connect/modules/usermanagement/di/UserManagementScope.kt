/*
 * Runtime-retained custom Dagger scope annotation, declared the same way as AuthenticationScope.
 */
package com.cysalor.connect.modules.usermanagement.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserManagementScope
