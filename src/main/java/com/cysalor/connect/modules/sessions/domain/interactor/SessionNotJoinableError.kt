/*
 * Singleton domain error for a session that can no longer be joined.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

object SessionNotJoinableError : DomainException("Session join date has passed or session cancelled")
