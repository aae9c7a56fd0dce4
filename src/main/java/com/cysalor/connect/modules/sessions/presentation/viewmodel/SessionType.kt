/*
 * Session states that select status styling and the action label.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

enum class SessionType {
    Scheduled,
    Going,
    NextToStart
}
