/*
 * Validates a new password and its confirmation, then, unless the payment state blocks the user,
 * confirms the password with the authentication repository, signs in with the email and new
 * password, and saves the signed-in user. Validation errors are returned at once as failed
 * Singles, so bad input never reaches the payment or repository calls. Each later step starts only
 * after the previous one succeeds.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.CreatePasswordParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import io.reactivex.Single
import javax.inject.Inject
import unnamed.flatMapScoped

class CreateUserPasswordUseCase @Inject constructor(
  private val authenticationRepository: AuthenticationRepository,
  private val saveUser: SaveUserUseCase,
  private val paymentStateUseCase: PaymentStateUseCase
) : SingleUseCase<CreatePasswordParam, UserWithPortalIdEntity>() {

  override fun build(params: CreatePasswordParam): Single<UserWithPortalIdEntity> =
      when {
        // Checks run in this order and the first failure wins: blank, then mismatch, then length.
        // For example, "abc"/"abd" gives NotMatchedPasswords, while "abc"/"abc" passes the first
        // two checks and gives NotWellFormattedPassword.
        !areNotEmptyPasswords(params.password, params.confirmPassword) -> Single.error(EmptyCreationPasswords)
        !areMatching(params.password, params.confirmPassword) -> Single.error(NotMatchedPasswords)
        !isValidPassword(params.password) -> Single.error(NotWellFormattedPassword)
        else -> checkPaymentStatusThenConfirmPassword(params)
      }

  private fun checkPaymentStatusThenConfirmPassword(params: CreatePasswordParam): Single<UserWithPortalIdEntity> {
    // Any action other than BLOCK_USER lets the flow continue, while a blocked user ends in
    // PaymentRequiredError before the password is confirmed.
    return paymentStateUseCase.build(PaymentParams(userId = params.userId, portalId = params.portalId))
        .flatMapScoped { paymentAction ->
          when (paymentAction) {
            PaymentAction.BLOCK_USER -> {
              Single.error(PaymentRequiredError)
            }
            else -> {
              confirmPasswordThenSignIn(params)
            }
          }
        }
  }

  private fun confirmPasswordThenSignIn(params: CreatePasswordParam) = authenticationRepository.confirmPassword(params.password)
      .flatMap {
        signIn(params)
      }

  private fun signIn(params: CreatePasswordParam): Single<UserWithPortalIdEntity> =
      authenticationRepository.signinUser(SignInParam(params.email, params.password)).flatMap {
        // The user is emitted only after saving completes, and a failed save fails the whole
        // result.
        saveUser.build(it).andThen(Single.just(it))
      }

  /**
   * Strings of only whitespace count as empty.
   */
  private fun areNotEmptyPasswords(newPassword: String, confirmPassword: String): Boolean =
      !newPassword.isBlank() && !confirmPassword.isBlank()

  private fun areMatching(newPassword: String, confirmPassword: String): Boolean =
      newPassword == confirmPassword

  /**
   * Length is measured on the raw, untrimmed string, so " abcde" (six characters) passes.
   */
  private fun isValidPassword(newPassword: String): Boolean =
      newPassword.length >= 6
}
