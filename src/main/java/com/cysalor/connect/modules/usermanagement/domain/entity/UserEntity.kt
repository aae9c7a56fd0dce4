/*
 * User record; fcmToken and portalInfo are var, so they can be set after construction.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class UserEntity(
    val userId: String,
    val userName: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val role: String = "Educator",
    var fcmToken: String? = null,
    var portalInfo: PortalEntity? = null
) {
    /**
     * Joins the first and last name with one space, so an empty last name leaves a trailing space.
     */
    fun fullName(): String {
        return "$firstName $lastName"
    }
}
