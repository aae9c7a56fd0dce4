/*
 * Converts a Pair into UserRoleUI, taking the first element as the user and the second as the
 * role.
 */
package com.cysalor.connect.modules.usermanagement.presentation.uimodel.mapper

import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.presentation.uimodel.UserRoleUI

fun <T : VerifyUserEntity, U : String> Pair<T, U>.toUI() =
    UserRoleUI(
        user = this.first,
        userRole = this.second
    )
