/*
 * Pairs a user name with a new password as one immutable value.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class UserPasswordParam(
    val userName:String,
    val newPassword:String
)
