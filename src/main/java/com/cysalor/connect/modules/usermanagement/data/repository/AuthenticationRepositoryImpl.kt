/*
 * Implements the authentication and user repository contracts by chaining RxJava calls over a
 * local and a remote user data source. verifyUser stores the user's portal id, and a reset token
 * when one is needed, in local storage. getUserRole keeps the returned portal info in memory.
 * signinUser then reads the stored portal id, authenticates, and attaches that in-memory portal
 * info to the user. confirmPassword reads the reset token saved by verifyUser, and each remote
 * call maps chosen HTTP status codes to domain errors.
 */
package com.cysalor.connect.modules.usermanagement.data.repository

import com.google.gson.Gson
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.usermanagement.data.model.mapper.toEntity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRoleResponse
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.NotAllowedUserError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PortalEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserNotFoundError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber
import unnamed.flatMapIf
import javax.inject.Inject

/**
 * The portalInfo field is per instance, so getUserRole and signinUser must run on the same
 * instance for the role's portal to reach the signed-in user.
 */
class AuthenticationRepositoryImpl @Inject constructor(
    private val userLocalDS: UserLocalDS,
    private val userRemoteDS: UserRemoteDS,
) : AuthenticationRepository,
    UserRepository {
    lateinit var email: String

    /** The portal of the user whose role was read last; the signed-in user carries it. */
    private var portalInfo: PortalEntity? = null

    init {
        // Logging the identity hash shows in the logs which instance, and therefore which
        // in-memory portalInfo, served a call.
        Timber.i("UserRepositoryImpl: created with ${hashCode()} ")
    }

    override fun verifyUser(username: String): Single<VerifyUserEntity> =
        userRemoteDS.verifyUser(username)
            .logHttpErrors(
                "loginName : $username",
                "${
                    BuildConfig.USER_API.removePrefix("http:").removePrefix("https:")
                }VerifyUsernameOrEmail"
            )
            .map { it.result }
            .map { it.toEntity() }
            .flatMap { entity ->
                userLocalDS.savePortalID(entity.portalId)
                    .andThen(Single.just(entity))
            }
            // the reset token is only stored when the user has to reset the password
            .flatMapIf({ it.needPasswordReset }) { entity ->
                userLocalDS.saveResetToken(entity.resetToken!!)
                    .andThen(Single.just(entity))
            }
            .attachDomainErrorMapper(
                mapOf(
                    404 to UserNotFoundError,
                    403 to NotAllowedUserError
                )
            )

    /**
     * Error logs record the request parameter serialized to JSON. portalInfo is overwritten only
     * when the response maps successfully, so a failed call leaves the previous value in place.
     */
    override fun getUserRole(userRoleParam: UserRoleParam): Single<UserRoleEntity> {
        return userRemoteDS.getUserRole(userRoleParam)
            .logHttpErrors(
                Gson().toJson(userRoleParam),
                "${
                    BuildConfig.PORTAL_API.removePrefix("http:").removePrefix("https:")
                }portal/user/signin"
            )
            .map { UserRoleResponse(it.userRoles,it.portalInfo) }
            .map { it.toEntity().also { role -> portalInfo = role.portalInfo } }
            .attachDomainErrorMapper(
                mapOf(
                    404 to UserNotFoundError,
                    403 to NotAllowedUserError
                )
            )
    }

    /**
     * Depends on the reset token stored by verifyUser. A 400 from the server is reported as
     * NotWellFormattedPassword, and on success the server's result string is emitted.
     */
    override fun confirmPassword(newPassword: String): Single<String> =
        userLocalDS.getResetToken()
            .flatMap { resetToken ->
                userRemoteDS.confirmPassword(resetToken, newPassword)
                    .map { it.result }
            }
            .attachDomainErrorMapper(
                mapOf(
                    400 to NotWellFormattedPassword
                )
            )


    /**
     * Reads the portal id that verifyUser stored and sends it with the credentials. A 400 is
     * reported as InvalidPassword.
     */
    override fun signinUser(signInParam: SignInParam): Single<UserWithPortalIdEntity> =
        userLocalDS.getPortalID()
            .flatMap { portalID ->
                userRemoteDS
                    .authenticateUser(signInParam.username, signInParam.password, portalID)
                    .logHttpErrors(
                        "loginName : ${signInParam.username}",
                        "${
                            BuildConfig.USER_API.removePrefix("http:").removePrefix("https:")
                        }PortalsLogin"
                    )
            }
            .map { it.result }
            .map {
                // The returned portalId comes from the authentication response, not from the
                // locally stored one, and the user gets whatever portalInfo the last successful
                // getUserRole set, or null if none.
                UserWithPortalIdEntity(
                    user = it.toEntity(portalInfo),
                    portalId = it.portalId
                )
            }
            .attachDomainErrorMapper(
                mapOf(
                    400 to InvalidPassword
                )
            )

    /**
     * Reads only the locally stored user and makes no remote call.
     */
    override fun getUser(): Maybe<UserWithPortalIdEntity> = userLocalDS.getUserData()


    override fun saveUser(user: UserWithPortalIdEntity): Completable = userLocalDS.saveUser(user)

    override fun getLanguageQualifier(): Single<String> = userLocalDS.getLanguageQualifier()

    override fun saveLanguageQualifier(languageQualifier: String): Completable =
        userLocalDS.saveLanguageQualifier(languageQualifier)

    /**
     * Clears only local storage; the in-memory portalInfo keeps its value until the next
     * successful getUserRole.
     */
    override fun signOut(): Completable = userLocalDS.clearUserData()

}
