/*
 * Singleton domain error for a session whose start time hasn't come.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

object SessionNotStartableError : DomainException("Session start date has not come yet")
