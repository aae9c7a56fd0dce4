/*
 * Pairs a verified user entity with its role string.
 */
package com.cysalor.connect.modules.usermanagement.presentation.uimodel

import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity

class UserRoleUI(val user: VerifyUserEntity, val userRole: String)
