/*
 * Dagger map key that takes a ViewModel class, so @IntoMap bindings build a map from Class objects
 * to values. Dagger converts the KClass value to a Java Class key.
 */
package com.cysalor.connect.core.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class TutoringViewModelKey(val value: KClass<out ViewModel>)
