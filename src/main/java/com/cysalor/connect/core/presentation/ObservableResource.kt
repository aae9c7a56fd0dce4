package com.cysalor.connect.core.presentation

import androidx.lifecycle.MutableLiveData

/**
 * A value loaded from somewhere, with LiveData telling whether it is loading and what error the
 * last load ended with.
 */
open class ObservableResource<T> : MutableLiveData<T>() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
}
