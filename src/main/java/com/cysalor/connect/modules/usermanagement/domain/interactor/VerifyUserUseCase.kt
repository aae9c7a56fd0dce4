/*
 * Turns an email address into an EducatorStateWithData that says how sign-in should continue. The
 * address is first checked locally, for blankness and then for format, and is then verified by the
 * authentication repository. The user and portal ids from that verification drive a role lookup,
 * which also saves the portal's language code. Only educator results go on to the payment state
 * check, which can downgrade them to PaymentBlockedUser. NotAllowedUserError and UserNotFoundError
 * become ordinary states rather than errors, while any other error still fails the Single.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyEmailError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotAllowedUserError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedEmailError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserNotFoundError
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.EmailVerificationState.NotAllowedUser
import com.cysalor.connect.modules.usermanagement.domain.interactor.EmailVerificationState.PaymentBlockedUser
import com.cysalor.connect.modules.usermanagement.domain.interactor.EmailVerificationState.UserNotFound
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import unnamed.flatMapScoped
import unnamed.toSingle
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

class VerifyUserUseCase
@Inject
internal constructor(
    private val authRepo: AuthenticationRepository,
    private val userRepository: UserRepository,
    private val paymentStateUseCase: PaymentStateUseCase,
) : SingleUseCase<String, EducatorStateWithData>() {
    companion object {
        val VALID_EMAIL_ADDRESS_REGEX: Pattern =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$", Pattern.CASE_INSENSITIVE)
        const val EDUCATOR_ROLE = "educator"
    }

    override fun build(email: String): Single<EducatorStateWithData> {
        // The blank check runs first, so "   " yields EmptyEmailError rather than
        // NotWellFormattedEmailError; both errors are returned directly and never reach
        // getTypeOfErrors.
        if (email.isBlank()) {
            return Single.error(EmptyEmailError)
        } else if (!isValidEmail(email)) {
            return Single.error(NotWellFormattedEmailError)
        }
        return authRepo.verifyUser(email)
            .flatMapScoped {
                // The lambda reads userId, portalId and needPasswordReset from the verified-user
                // result.
                getExternalUserState(
                    userId,
                    portalId,
                    needPasswordReset,
                ).flatMap { educatorStateWithData ->
                    checkPaymentIfNewUserOrExisting(educatorStateWithData, userId, portalId)
                }
            }
            .onErrorResumeNext {
                // Because this sits after the whole chain, failures from the role lookup, the
                // language save and the payment check are also mapped here.
                getTypeOfErrors(it)
            }
    }

    private fun checkPaymentIfNewUserOrExisting(
        educatorStateWithData: EducatorStateWithData,
        userId: String,
        portalId: String,
    ): Single<EducatorStateWithData> {
        // Only the two educator states trigger the payment call; NotAllowedUser from the role
        // check is returned unchanged.
        return when (educatorStateWithData.emailVerificationState) {
            EmailVerificationState.NewEducator, EmailVerificationState.Educator ->
                checkPaymentState(
                    educatorStateWithData,
                    userId,
                    portalId,
                )
            else -> educatorStateWithData.toSingle()
        }
    }

    private fun checkPaymentState(
        educatorStateWithData: EducatorStateWithData,
        userId: String,
        portalId: String,
    ): Single<EducatorStateWithData> {
        return this.paymentStateUseCase.build(PaymentParams(userId, portalId)).flatMapScoped {
            when (this) {
                // Only BLOCK_USER changes the result, and copy keeps the userId and portalId
                // already set.
                PaymentAction.BLOCK_USER ->
                    educatorStateWithData
                        .copy(
                            emailVerificationState = PaymentBlockedUser,
                        )
                        .toSingle()
                else -> educatorStateWithData.toSingle()
            }
        }
    }

    private fun getTypeOfErrors(error: Throwable): Single<EducatorStateWithData> {
        // Errors are matched by equality against the singleton error objects; the resulting states
        // are built without userId or portalId.
        if (error == NotAllowedUserError)
            return EducatorStateWithData(emailVerificationState = NotAllowedUser).toSingle()
        else if (error == UserNotFoundError)
            return EducatorStateWithData(emailVerificationState = UserNotFound).toSingle()
        return Single.error(error)
    }

    // The pattern is anchored with ^ and $, so find here checks the whole address rather than a
    // substring.
    private fun isValidEmail(email: String): Boolean = VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()

    private fun getUserRole(userID: String, portalID: String): Single<Boolean> {
        return authRepo
            .getUserRole(UserRoleParam(portalID, userID))
            .flatMap {
                // The language code falls back to "en" when the portal has none, and
                // toSingleDefault passes the original role response on to map; a failed save fails
                // the whole lookup.
                return@flatMap userRepository.saveLanguageQualifier(
                    it.portalInfo.languageCode ?: "en",
                ).toSingleDefault(it)
            }
            .map {
                return@map isEducatorUser(it.userRoles)
            }
    }

    private fun isEducatorUser(roles: List<String>): Boolean =
        roles.any { it.lowercase(Locale.ENGLISH) == EDUCATOR_ROLE }

    private fun getEducatorState(needPasswordReset: Boolean) =
        if (needPasswordReset)
            EmailVerificationState.NewEducator
        else EmailVerificationState.Educator

    data class UserPortalID(val userID: String, val portalID: String, val email: String)


    private fun getExternalUserState(
        userID: String,
        portalID: String,
        needPasswordReset: Boolean,
    ): Single<EducatorStateWithData> {
        return getUserRole(userID, portalID)
            .map {
                // A user without the educator role becomes NotAllowedUser with no ids, which then
                // skips the payment check.
                return@map if (it)
                    EducatorStateWithData(
                        emailVerificationState = getEducatorState(
                            needPasswordReset,
                        ),
                        portalId = portalID,
                        userId = userID,
                    )
                else
                    EducatorStateWithData(emailVerificationState = NotAllowedUser)
            }
    }


    private fun toUserPortalID(verifyUserEntity: VerifyUserEntity, email: String): UserPortalID {
        return UserPortalID(verifyUserEntity.userId, verifyUserEntity.portalId, email)
    }
}
