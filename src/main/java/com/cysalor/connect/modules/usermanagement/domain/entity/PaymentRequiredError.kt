/*
 * Singleton domain error whose fixed message ties the required payment to the deactivated state.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object PaymentRequiredError : DomainException("Payment required, state = deactivated")
