/*
 * Singleton domain error for a blank password; one shared instance.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object EmptyPassword : DomainException("password shouldn't be blank")
