/*
 * Pairs a user with a portal ID string as one immutable value.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class UserWithPortalIdEntity(
    val user:UserEntity,
    val portalId:String
)
