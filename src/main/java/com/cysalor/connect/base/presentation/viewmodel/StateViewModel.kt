/*
 * Holds one current state value and republishes it as a UI model through LiveData. Every update
 * path ends in setState, which swaps the state under a lock and calls onStateUpdated. The
 * immediateUpdate and silentUpdate flags are set around setState and decide whether the UI model
 * is posted, set synchronously or skipped.
 */
package com.cysalor.connect.base.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import timber.log.Timber

abstract class StateViewModel<State, UIModel>(val initialState: State) : TutoringViewModel() {

    /**
     * These flags are read by onStateUpdated and are only true while the surrounding
     * synchronized(this) block is running setState.
     */
    private var immediateUpdate: Boolean = false
    private var silentUpdate: Boolean = false

    @Volatile
    private var currentState: State = initialState

    val uiModel: MutableLiveData<UIModel> = MutableLiveData()
    protected val state: State
        get() = currentState

    /**
     * The last state handed to the UI model while observers were active; reducers can read it
     * through stateModifier.
     */
    protected var lastObservedState: State = initialState
        private set
    protected open var allowLogging = true

    private var lockObject: Any = Any()


    protected val stateModifier = StateModifier(
        stateRetrieval = { state },
        lastObservedStateRetrieval = { lastObservedState },
        immediateDispatcher = { state -> updateStateImmediately(state) },
        dispatcher = { state -> updateState(state) },
        silentDispatcher = { state -> updateStateSilently(state) }
    )

    @Synchronized
    private fun setState(value: State) {
        synchronized(lockObject) {
            val oldState: State = currentState
            currentState = value
            onStateUpdated(oldState, value)
        }
    }

    protected open fun onStateUpdated(oldState: State, newState: State) {
        if (allowLogging) logStates(newState)
        // Silent updates change currentState but leave uiModel and lastObservedState untouched.
        if (silentUpdate) return
        // postValue delivers later on the main thread and maps from the state just replaced. The
        // immediate branch sets the value synchronously, which LiveData allows only on the main
        // thread, and maps from lastObservedState instead.
        if (!immediateUpdate) uiModel.postValue(mapStateToUIModel(oldState, newState))
        else uiModel.value = mapStateToUIModel(lastObservedState, newState)

        // With no active observers lastObservedState stays unchanged, so the next immediate update
        // diffs against what the UI last saw.
        if (uiModel.hasActiveObservers()) lastObservedState = newState
    }

    protected open fun resetState() = setState(initialState)
    /**
     * setState is also synchronized on this, so reading state and writing the transformed result
     * here cannot interleave with another setState call.
     */
    protected open fun updateState(stateTransformer: State.() -> State) =
        synchronized(this) { setState(stateTransformer(state)) }

    protected open fun updateState(state: State) = setState(state)
    protected open fun updateStateImmediately(state: State) {
        synchronized(this) {
            this.immediateUpdate = true
            setState(state)
            this.immediateUpdate = false
        }
    }

    protected fun updateStateSilently(state: State) {
        synchronized(this) {
            this.silentUpdate = true
            setState(state)
            this.silentUpdate = false
        }
    }

    protected open fun logStates(newVal: State) {
        Timber.d("onStateUpdated() called with: newState = [$newVal]")
    }

    protected abstract fun mapStateToUIModel(oldState: State, newState: State): UIModel
}
