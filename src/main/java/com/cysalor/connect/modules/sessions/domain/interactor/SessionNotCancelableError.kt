/*
 * Singleton domain error for a session that can no longer be cancelled.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

object SessionNotCancelableError : DomainException("Session may been started or over")
