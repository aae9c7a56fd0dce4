/*
 * Adapts LiveData for one-shot, deduplicated and lifecycle-bound observation, adds read-only state
 * checks on ObservableResource, and lets a Unit MutableLiveData act as an event trigger.
 */
package com.cysalor.connect.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cysalor.connect.core.presentation.ObservableResource

/**
 * Registers through observeForever, so it runs without a lifecycle; the wrapper removes itself
 * after its first delivery, which happens at once if a value is already set.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

/**
 * The mediator forwards the first value unconditionally and later values only when they differ by
 * equals from the last one; postValue lets rapid updates collapse into the latest.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()

    distinctLiveData.addSource(this, object : Observer<T> {
        private var initialized = false
        private var lastObj: T? = null
        override fun onChanged(obj: T) {
            if (!initialized) {
                initialized = true
                lastObj = obj
                distinctLiveData.postValue(lastObj)
            } else if ((obj == null && lastObj != null) || obj != lastObj) {
                lastObj = obj
                distinctLiveData.postValue(lastObj)
            }
        }
    })
    return distinctLiveData
}

fun <T> LiveData<T>.observeScoped(lifecycleOwner: LifecycleOwner, doOnObserve: (T) -> Unit) {
    observe(lifecycleOwner, Observer { value -> doOnObserve(value) })
}

fun LiveData<Unit>.observe(lifecycleOwner: LifecycleOwner, doOnObserve: () -> Unit) {
    observe(lifecycleOwner, Observer { doOnObserve() })
}

fun <T> ObservableResource<T>.isLoading() = loading.value != null && loading.value == true

fun <T> ObservableResource<T>.hasError() = !isLoading() && error.value != null

fun <T> ObservableResource<T>.shouldReload() = !isLoading() && value == null

fun MutableLiveData<Unit>.fire() {
    value = Unit
}
