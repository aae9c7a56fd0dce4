/*
 * Dagger scope: a binding tagged with it exists once per component carrying it.
 */
package com.cysalor.connect.modules.whiteboard.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WhiteboardScope
