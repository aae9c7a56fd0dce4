/*
 * Saves a user through the authentication repository as a Completable. Sign-in and password
 * creation call it after signing in, then emit the user only once it completes.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import io.reactivex.Completable
import javax.inject.Inject

class SaveUserUseCase @Inject constructor(
  private val authenticationRepository: AuthenticationRepository
) : CompletableUseCase<UserWithPortalIdEntity>() {

  override fun build(user: UserWithPortalIdEntity): Completable =
      authenticationRepository.saveUser(user)
}
