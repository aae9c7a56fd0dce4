/*
 * Application-aware view model base that collects Rx subscriptions in one CompositeDisposable and
 * disposes them when the view model is cleared.
 */
package com.cysalor.connect.base.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class TutoringAndroidViewModel(application: Application) : AndroidViewModel(application) {
    protected val compositeDisposable = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // clear disposes the held subscriptions but, unlike dispose, leaves the container able to
        // accept new ones.
        compositeDisposable.clear()
        super.onCleared()
    }
}
