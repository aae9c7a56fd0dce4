/*
 * Base for reducers that turn a parameter into state changes. reduce stores the given
 * StateModifier and then runs the subclass's reduceInternally. The dispatch helpers and state
 * readers all go through that stored modifier, so reduce must run before any of them.
 */
package com.cysalor.connect.base.presentation.viewmodel

import io.reactivex.disposables.Disposable

abstract class StateReducer<Param, State> {
    lateinit var stateModifier: StateModifier<State>

    /**
     *  callback: optional, receives the result of the reduction.
     * */
    fun reduce(
        param: Param,
        stateModifier: StateModifier<State>,
        callback: ((Result<Unit>) -> Unit)? = null
    ): Disposable {
        // Each call replaces the stored modifier, so a reducer shared between view models
        // dispatches to whichever one called reduce last.
        this.stateModifier = stateModifier
        return reduceInternally(param, callback)
    }

    protected fun dispatch(value: State) {
        if (::stateModifier.isInitialized) stateModifier.dispatcher(value)
        else throw IllegalStateException("can't use dispatch methods before calling reduce")
    }

    protected fun dispatchImmediately(value: State) {
        if (::stateModifier.isInitialized) stateModifier.immediateDispatcher(value)
        else throw IllegalStateException("can't use dispatch methods before calling reduce")
    }

    protected fun dispatchSilently(value: State) {
        if (::stateModifier.isInitialized) stateModifier.silentDispatcher(value)
        else throw IllegalStateException("can't use dispatch methods before calling reduce")
    }

    /**
     * Unlike the dispatch helpers, these readers have no initialization check, so before reduce
     * they throw Kotlin's uninitialized-property exception.
     */
    protected fun state(): State = stateModifier.stateRetrieval()
    protected fun observedState(): State = stateModifier.lastObservedStateRetrieval()
    protected abstract fun reduceInternally(
        param: Param,
        callback: ((Result<Unit>) -> Unit)? = null
    ): Disposable
}
