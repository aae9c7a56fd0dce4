/*
 * Signs the current user out. When the repository has a stored user, it first unregisters the
 * messaging token, ignoring any error from that, then calls signOut. With no stored user the
 * Completable just completes and signOut is not called.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import javax.inject.Inject

class SignOutUseCase @Inject constructor(
  private val userRepository: UserRepository,
  private val unRegisterFcmTokenUseCase: UnRegisterCMTokenUseCase,
) : CompletableUseCase<Unit>() {

  override fun build(params: Unit): Completable =
      userRepository.getUser()
          .flatMapCompletable {
            unRegisterFcmTokenUseCase.build(Unit).onErrorComplete()
                .andThen(userRepository.signOut())
          }
}
