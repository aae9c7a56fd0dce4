/*
 * Creates ViewModels for ViewModelProvider from an injected map of class-to-provider entries. Each
 * create call looks up a provider for the requested class and returns what that provider yields.
 */
package com.cysalor.connect.core.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class TutoringViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match is tried first. Otherwise the first entry whose key is a subclass of
        // modelClass is used, in map iteration order. Exceptions from the provider are rethrown
        // wrapped in RuntimeException.
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        return when (creator) {
            null -> throw IllegalArgumentException("Unknown model class $modelClass")
            else -> try {
                @Suppress("UNCHECKED_CAST")
                creator.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
