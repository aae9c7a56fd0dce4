/*
 * Holds sign-in credentials; user ID and portal ID default to empty strings when omitted.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class SignInParam(
    val username: String,
    val password: String,
    val userId: String = "",
    val portalId: String = ""
)
