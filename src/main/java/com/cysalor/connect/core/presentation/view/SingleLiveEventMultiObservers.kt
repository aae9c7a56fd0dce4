package com.cysalor.connect.core.presentation.view

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Like SingleLiveEvent, but every observer gets each value set once: one observer consuming it
 * does not take it from the others.
 */
class SingleLiveEventMultiObservers<T> : MutableLiveData<T>() {

    private val pendingFlags = mutableListOf<AtomicBoolean>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pending = AtomicBoolean(false)
        pendingFlags += pending
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pendingFlags.forEach { it.set(true) }
        super.setValue(value)
    }
}
