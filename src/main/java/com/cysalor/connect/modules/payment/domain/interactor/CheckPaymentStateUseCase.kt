/*
 * Turns the payment state of the user held by UserRepository into success or failure. It reads
 * that user, passes the user id and portal id to PaymentStateUseCase, and maps the returned action
 * to a Completable.
 */
package com.cysalor.connect.modules.payment.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import javax.inject.Inject

// Fails with PaymentRequiredError when the current user has to be blocked for missing payment
class CheckPaymentStateUseCase @Inject constructor(private val paymentStateUseCase: PaymentStateUseCase, private val userRepository: UserRepository) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable = userRepository.getUser().flatMapSingle { paymentStateUseCase.build(PaymentParams(it.user.userId, it.portalId)) }
            .flatMapCompletable {
                // Only BLOCK_USER fails; PASS_USER completes. Errors from getUser or the status
                // lookup pass through unchanged.
                when (it) {
                    PaymentAction.BLOCK_USER -> Completable.error(PaymentRequiredError)
                    else -> Completable.complete()
                }
            }
}
