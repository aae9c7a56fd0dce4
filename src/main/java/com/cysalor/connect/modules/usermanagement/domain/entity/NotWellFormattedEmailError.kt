/*
 * Singleton domain error for an email that is not in a valid format.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object NotWellFormattedEmailError : DomainException("Email not in a valid format")
