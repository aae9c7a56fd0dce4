/*
 * Bundles a password and its confirmation with the owner's email, user ID and portal ID.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class CreatePasswordParam(
	val password:String,
	val confirmPassword:String,
	val email:String,
	val userId:String,
	val portalId:String
)
