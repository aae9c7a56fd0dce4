/*
 * Starts a secondary audio call for a session by reading the stored session, choosing the injected
 * call provider that matches the session's provider type, and initialising it with stream
 * parameters. initCall must complete before listenToMic, endCall or muteChannel are subscribed.
 * Those three only defer to the provider chosen there, and the lateinit field stays unset until
 * then.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.whiteboard.data.model.ProviderType
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

class SecondaryCallRouterImpl @Inject constructor(
    private val switchableCallProviders: Map<String, @JvmSuppressWildcards Provider<CysalorSwitchableCallProvider>>,
    private val sessionsLocalDS: SessionsLocalDS,
) : SecondaryCallRouter {

    /**
     * Replaced on every successful initCall. Before the first one, the deferred calls fail at
     * subscription with an uninitialised-property error, delivered through their Completable.
     */
    lateinit var switchableCallProvider: CysalorSwitchableCallProvider
    lateinit var providerType: ProviderType

    override fun initCall(sessionID: String): Completable =
        sessionsLocalDS.getSession(sessionID)
            .map {
                providerType = ProviderType.get(it.session.provider)
                initiateSwitchableProvider(
                    type = providerType,
                    switchParams = getSwitchParams(it.provider, providerType == ProviderType.Millicast)
                )
            }.ignoreElement()


    override fun listenToMic(): Completable =
        Completable.defer {
            switchableCallProvider.startListening()
        }

    override fun endCall(): Completable =
        Completable.defer {
            switchableCallProvider.endCall()
        }

    override fun muteChannel(): Completable =
        Completable.defer {
            switchableCallProvider.stopListening()
        }


    private fun initiateSwitchableProvider(
        type: ProviderType,
        switchParams: SwitchableCallParams? = null
    ) {
        // Providers are bound in the injected map under their upper-case keys
        switchableCallProvider = when (type) {
            // A missing map entry throws inside the map step, so initCall's Completable errors and
            // the field keeps its previous value.
            ProviderType.Millicast -> switchableCallProviders["MILLICAST"]?.get()
                ?: error("millecast provider is null in $switchableCallProviders")

            ProviderType.Agora -> switchableCallProviders["AGORA"]?.get()
                ?: error("agora provider is null in $switchableCallProviders")
        }

        // Runs inside initCall's map step, so an exception from the provider's own initCall also
        // surfaces as that Completable's error.
        switchableCallProvider.initCall(switchParams)
    }

    /**
     * With no provider response, all three stream fields become empty strings; only Millicast holds
     * the mic while no student publishes.
     */
    private fun getSwitchParams(
        provider: MillicastProviderResponse?,
        isMillicast: Boolean
    ): SwitchableCallParams = SwitchableCallParams(
        streamID = provider?.studentStreamName.orEmpty(),
        authToken = provider?.publishingToken.orEmpty(),
        accountId = provider?.accountId.orEmpty(),
        holdMicOnNoPublisher = isMillicast
    )
}
