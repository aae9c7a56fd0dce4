/*
 * Gates the session list on the user's payment state. It loads the current user and asks
 * PaymentStateUseCase for an action using that user's ID and portal ID. Only if that action allows
 * it does it run GetSessions. A BLOCK_USER action ends in PaymentRequiredError instead, so callers
 * must handle that case apart from session-loading failures.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import javax.inject.Inject
import unnamed.flatMapScoped

class GetSessionsWithPaymentStateUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val paymentStateUseCase: PaymentStateUseCase,
    private val getSessions: GetSessions
) : SingleUseCase<Unit, List<SessionEntity>>() {
    override fun build(params: Unit): Single<List<SessionEntity>> {
        return userRepository.getUser()
            .flatMapSingle { paymentStateUseCase.build(PaymentParams(it.user.userId, it.portalId)) }
            .flatMapScoped {
                // Any action other than BLOCK_USER falls through to loading sessions.
                if (it == PaymentAction.BLOCK_USER) Single.error(PaymentRequiredError) else getSessions.build(Unit)
            }
    }
}
