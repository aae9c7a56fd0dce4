/*
 * Enumerates the outcomes an email verification can report.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

enum class EmailVerificationState {
  Educator, NewEducator, NotAllowedUser, UserNotFound, PaymentBlockedUser
}
