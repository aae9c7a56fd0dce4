/*
 * Reports whether a stored user exists. A user from the repository maps to true, while an empty
 * result (which flatMapSingle turns into an error) or any other error maps to false.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import javax.inject.Inject

class IsUserLoggedInUseCase @Inject constructor(
  private val userRepository: UserRepository
) : SingleUseCase<Unit, Boolean>() {

  override fun build(params: Unit): Single<Boolean> =
      userRepository.getUser()
          .flatMapSingle {
            Single.just(true)
          }.onErrorReturn {
            false
          }
}
