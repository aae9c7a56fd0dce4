/*
 * Holds a list of role name strings together with one portal's details.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class UserRoleEntity(
    val userRoles:List<String>,
    val portalInfo:PortalEntity
)
