/*
 * Holds the account status and the reset flag; portalId and userId fall back to fixed defaults.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class PasswordEntity(
    val portalId: Long = 640126927865,
    val userId: Long = 450182567560,
    val accountStatus: String,
    val needPasswordReset: Boolean
)
