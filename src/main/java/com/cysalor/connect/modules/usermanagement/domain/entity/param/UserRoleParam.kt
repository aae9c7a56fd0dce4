/*
 * Pairs a portal ID with a user ID; as a data class, it compares by value.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class UserRoleParam(
    val portalId:String,
    val userId:String
)
