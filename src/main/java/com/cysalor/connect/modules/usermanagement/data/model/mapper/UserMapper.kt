/*
 * Extension functions map each remote user-management response type to its domain entity. The role
 * mapping nests the portal mapping inside it. The user info mapping takes an already mapped portal
 * as an optional argument, which defaults to null.
 */
package com.cysalor.connect.modules.usermanagement.data.model.mapper

import com.cysalor.connect.modules.usermanagement.data.source.remote.PortalResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserInfoResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRoleResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.VerifyUserResponse
import com.cysalor.connect.modules.usermanagement.domain.entity.PortalEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity

fun VerifyUserResponse.toEntity(): VerifyUserEntity = VerifyUserEntity(
		portalId, userId, accountStatus, needPasswordReset, resetToken)

fun UserRoleResponse.toEntity(): UserRoleEntity = UserRoleEntity(
		userRoles, portalInfo.toEntity())

fun UserInfoResponse.toEntity(portalInfo: PortalEntity? = null): UserEntity = UserEntity(
		userId, userName, firstName, lastName, email, portalInfo = portalInfo)

/**
 * portalLogoURL fills two constructor slots. One value joins languageCode and countryCode with a
 * slash, so "en" and "US" give "en/US".
 */
fun PortalResponse.toEntity(): PortalEntity = PortalEntity(
		portalId, portalTitle, portalLogoURL, countryCode, languageCode, "$languageCode/$countryCode",
       portalLogoURL, timeZone)
