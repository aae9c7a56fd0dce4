/*
 * Dagger scope that keeps bindings once per RTC session component.
 */
package com.cysalor.sessionlibrary.session.millicast.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RTCSessionScope
