/*
 * Registers the device with cloud messaging for the current user: the user is loaded first, its id
 * becomes the registration parameter, and the token use case then runs.
 */
package com.cysalor.connect.modules.notification.domain

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import io.reactivex.Completable
import javax.inject.Inject

class RegisterToCloudMessaging @Inject constructor(
    private val registerCMTokenUseCase: RegisterCMTokenUseCase,
    private val getUserUseCase: GetUserUseCase
) : CompletableUseCase<Unit>() {

    /**
     * Example: userId "42" becomes TokenRegistrationParam(42, "connect"). A userId that is not
     * numeric makes toLong() throw inside map, so the Completable fails and registration is never
     * attempted.
     */
    override fun build(params: Unit): Completable {
        return getUserUseCase.build(Unit)
            .map { user ->
                TokenRegistrationParam(
                    userId = user.user.userId.toLong(),
                    appName = CLOUD_MESSAGING_APP_NAME,
                )
            }.flatMapCompletable { tokenParam ->
                registerCMTokenUseCase.build(tokenParam)
            }
    }

    companion object {
        /**
         * App name sent with every registration.
         */
        const val CLOUD_MESSAGING_APP_NAME = "connect"
    }
}
