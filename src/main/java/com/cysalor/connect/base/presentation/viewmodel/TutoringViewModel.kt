package com.cysalor.connect.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class TutoringViewModel : ViewModel() {
    protected val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposes every subscription the view model added, so none outlives it.
        compositeDisposable.clear()
        super.onCleared()
    }
}
