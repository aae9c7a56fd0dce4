/*
 * Carries an email verification outcome with optional user and portal ids.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

data class EducatorStateWithData(
  val emailVerificationState: EmailVerificationState,
  val userId: String? = null,
  val portalId: String? = null,
)
