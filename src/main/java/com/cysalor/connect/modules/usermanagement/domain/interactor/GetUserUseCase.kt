/*
 * Passes the user repository's Maybe through unchanged, so its success, empty and error signals
 * are exactly the repository's, and the Unit parameter is ignored.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.MaybeUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Maybe
import javax.inject.Inject

class GetUserUseCase @Inject constructor(
  private val userRepository: UserRepository
) : MaybeUseCase<Unit, UserWithPortalIdEntity>() {

  override fun build(params: Unit): Maybe<UserWithPortalIdEntity> =
      userRepository.getUser()
}
