/*
 * Holds a user's verification state: portal, user, account status and password-reset needs.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

/**
 * The reset token is nullable, so it can be absent whatever needPasswordReset says.
 */
data class VerifyUserEntity(
	val portalId:String,
	val userId:String,
	val accountStatus:String,
	val needPasswordReset:Boolean,
	val resetToken:String?
)
