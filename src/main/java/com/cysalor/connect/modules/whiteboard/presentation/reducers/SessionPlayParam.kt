/*
 * Pairs a SessionPlayAction with an optional session name that defaults to null.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

data class SessionPlayParam(
    val action: SessionPlayAction,
    val sessionName: String? = null,

    )
