/*
 * Routes a whiteboard session's call to the call provider named in the stored session, then
 * exposes start, end, mute and unmute on that provider. startCall loads the session from the local
 * data source and picks a provider instance from the injected map. It then builds
 * provider-specific params and maps the provider's CallStatus stream to CallStatusEntity. The
 * chosen provider is kept in one mutable field that every later call reads, so endCall, muteCall
 * and unMuteCall only reach a provider after startCall has picked one.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.source.SessionWithProviderModel
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToMCParams
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.CallStatusEntity
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.agora.AgoraCallParams
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Provider

@WhiteboardScope
class CallRouterImpl @Inject constructor(
    private val callProviders: Map<String, @JvmSuppressWildcards Provider<CysalorCallProvider>>,
    private val userRepository: UserRepository,
    private val sessionsLocalDS: SessionsLocalDS
) : CallRouter {

    /**
     * Set by initiateProivder inside startCall's map step, and replaced with a fresh
     * Provider.get() instance on every startCall.
     */
    private var callProvider: CysalorCallProvider? = null


    override fun startCall(sessionID: String): Flowable<CallStatusEntity> {
        return sessionsLocalDS.getSession(sessionID)
            .map {
                // Runs before routing so that callProvider is already set when startMillicastCall
                // or startAgoraCall reads it; an unknown provider name throws here and reaches the
                // subscriber as an error.
                initiateProivder(it.session.provider)
                Pair(sessionID, it)
            }
            .flatMapPublisher { routeCallToProvider(it) }
            .map { it.toEntity() }
    }

    private fun routeCallToProvider(idProviderPair: Pair<String, SessionWithProviderModel>): Flowable<CallStatus> {
        val sessionId = idProviderPair.first
        val session = idProviderPair.second
        // The null check only logs; routing still goes ahead, and the start methods then return an
        // error Flowable instead of a stream.
        val provider = session.session.provider.apply {
            if(callProvider == null){
                CysalorLogger.error( LogSource.WHITEBOARD,"startCall", Throwable("callProvider is null"))
            }
        }
        // Names are compared case-insensitively, so "Agora" and "AGORA" both take the agora
        // branch, matching the same test in initiateProivder so both pick the same provider type.
        return when {
            provider.equals("millicast", ignoreCase = true) -> {
                val millicastResponse =
                    session.provider ?: throw IllegalStateException("millicast info not found")
                startMillicastCall(millicastResponse)
            }
            provider.equals("agora", ignoreCase = true) -> {
                val rtcToken = session.rtcToken!!
                startAgoraCall(sessionId, rtcToken)
            }
            else -> throw IllegalStateException("The api returned unknown provider = [$provider] , we only support [Agora,Millicast]")
        }
    }

    private fun startMillicastCall(provider: MillicastProviderResponse): Flowable<CallStatus> {
        val params = provider.mapToMCParams(
            true,
            true
        )
        return callProvider?.startCall(params)
            ?: Flowable.error(Throwable("callProvider is null (startMillicastCall)"))
    }



    private fun startAgoraCall(sessionId: String, rtcToken: String): Flowable<CallStatus> {
        // Fetches the current user so that its userId joins the channel named by sessionId as a
        // broadcaster, using the session's rtcToken.
        return userRepository
            .getUser()
            .flatMapPublisher { user ->
                val agoraParams = AgoraCallParams(
                    isBroadcaster = true,
                    channelID = sessionId,
                    userID = user.user.userId,
                    rtcToken = rtcToken
                )
                callProvider?.startCall(agoraParams)
                    ?: Flowable.error(Throwable("callProvider  is null (startAgoraCall) "))

            }
    }

    private fun initiateProivder(provider: String) {
        // The map keys are uppercase ("MILLICAST", "AGORA") while the session name may be any
        // case; a missing key throws IllegalStateException.
        callProvider = when {
            provider.equals("millicast", ignoreCase = true) -> {
                callProviders["MILLICAST"]?.get() ?: throw IllegalStateException("millecast provider is null in $callProviders")
            }
            provider.equals("agora", ignoreCase = true) -> {
                callProviders["AGORA"]?.get() ?: throw IllegalStateException("agora provider is null in $callProviders")
            }
            else -> throw IllegalStateException("The api returned unknown provider = [$provider] , we only support [Agora,Millicast]")
        }
    }

    /**
     * Delegates to the provider chosen by the last startCall, or returns a Completable error if no
     * call has been started yet.
     */
    override fun endCall(): Completable {
        return callProvider?.endCall() ?: Completable.error(Throwable("callProvider  is null (endCall) "))
    }

    /**
     * As with endCall, this errors instead of muting when startCall has not set a provider.
     */
    override fun muteCall(): Completable {
        return callProvider?.muteCall() ?: Completable.error(Throwable("callProvider  is null (muteCall) "))
    }

    override fun unMuteCall(): Completable {
        return callProvider?.unMuteCall() ?: Completable.error(Throwable("callProvider  is null (unMuteCall) "))
    }


}
