/*
 * Singleton error that GetSessions turns into an empty list.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

object EmptySessions : DomainException("no sessions available")
