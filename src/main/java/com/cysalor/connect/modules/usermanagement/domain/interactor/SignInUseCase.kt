/*
 * Signs a user in with a password after local checks and a payment-state check, then registers a
 * cloud-messaging token for the user and saves the user. Blank or short passwords fail at once
 * without any repository or payment call, and a BLOCK_USER payment action fails with
 * PaymentRequiredError. Otherwise sign-in, token registration and saving run in sequence, and the
 * signed-in user is emitted only after all three succeed.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import io.reactivex.Single
import javax.inject.Inject
import unnamed.flatMapScoped

class SignInUseCase @Inject constructor(
  private val authRepo: AuthenticationRepository,
  private val saveUser: SaveUserUseCase,
  private val paymentStateUseCase: PaymentStateUseCase,
  private val registerFcmTokenUseCase: RegisterCMTokenUseCase
) : SingleUseCase<SignInParam, UserWithPortalIdEntity>() {

  override fun build(params: SignInParam): Single<UserWithPortalIdEntity> {
    return when {
      // Blank is checked before length, so "   " gives EmptyPassword rather than InvalidPassword,
      // and "abc" gives InvalidPassword.
      params.password.isBlank() -> Single.error(EmptyPassword)
      !isValidPassword(params.password) -> Single.error(InvalidPassword)
      else -> {
        checkPaymentThenSignIn(params)
      }
    }
  }

  private fun checkPaymentThenSignIn(params: SignInParam): Single<UserWithPortalIdEntity> {
    return paymentStateUseCase.build(PaymentParams(userId = params.userId, portalId = params.portalId))
        .flatMapScoped { paymentAction ->
          when (paymentAction) {
            PaymentAction.BLOCK_USER -> {
              Single.error(PaymentRequiredError)
            }
            else -> {
              signIn(params)
            }
          }
        }
  }

  private fun signIn(params: SignInParam) = authRepo.signinUser(params).flatMap {
    // The registration tags the user as an educator of the "connect" app, using the signed-in
    // user's id converted to Long.
    val registerParam = TokenRegistrationParam(
        userId = it.user.userId.toLong(),
        appName = "connect",
        extraData = hashMapOf("ConnectUserType" to "educators")
    )
    if (BuildConfig.FLAVOR == "huawei") {
      registerParam.extraData = hashMapOf("ConnectUserType" to "educators")
    }

    // A failed token registration fails the sign-in, and on completion the signed-in user is
    // passed on unchanged.
    registerFcmTokenUseCase.build(registerParam)
        .toSingleDefault(it)
  }.flatMap {
    saveUser.build(it).andThen(Single.just(it))
  }

  /**
   * Same rule as password creation: at least six characters.
   */
  private fun isValidPassword(password: String): Boolean =
      password.length >= 6
}
