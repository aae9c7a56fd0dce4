/*
 * Names three session steps: starting, ending, and closing when the app is destroyed.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

enum class SessionPlayAction {
    Start,
    EndSession,
    CloseOnAppDestroyed

}
