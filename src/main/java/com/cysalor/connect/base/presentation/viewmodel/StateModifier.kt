/*
 * Bundles the five callbacks a StateReducer uses to read view model state and dispatch
 * replacements.
 */
package com.cysalor.connect.base.presentation.viewmodel

data class StateModifier<State>(
    val stateRetrieval: () -> State,
    val lastObservedStateRetrieval: () -> State,
    val immediateDispatcher: (State) -> Unit,
    val dispatcher: (State) -> Unit,
    val silentDispatcher: (State) -> Unit
)
