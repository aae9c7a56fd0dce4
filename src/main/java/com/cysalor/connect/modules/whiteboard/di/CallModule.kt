/*
 * Registers call providers into two Dagger multibound maps keyed by AGORA_BINDING_KEY and
 * MILLICAST_BINDING_KEY, so code injecting either map picks an implementation by string.
 */
package com.cysalor.connect.modules.whiteboard.di

import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Fills two string-keyed maps, one of CysalorCallProvider and one of CysalorSwitchableCallProvider.
 * Each key may appear once per map.
 */
@Module
abstract class CallModule {

    /**
     * Agora's single class fills both maps; because ProvidersModule scopes it, both entries
     * resolve to the same AgoraCallProvider within a component.
     */
    @WhiteboardScope
    @Binds
    @IntoMap
    @StringKey(AGORA_BINDING_KEY)
    internal abstract fun bindAgoraSwitchableCallProvider(impl: AgoraCallProvider):
            CysalorSwitchableCallProvider

    @WhiteboardScope
    @Binds
    @IntoMap
    @StringKey(AGORA_BINDING_KEY)
    internal abstract fun bindAgoraCallProvider(impl: AgoraCallProvider):
            CysalorCallProvider

    /**
     * Millicast uses separate classes for the plain map and the switchable map, unlike Agora.
     */
    @WhiteboardScope
    @Binds
    @IntoMap
    @StringKey(MILLICAST_BINDING_KEY)
    internal abstract fun bindMillicastProvider(impl: MillicastCallProvider):
            CysalorCallProvider

    @WhiteboardScope
    @Binds
    @IntoMap
    @StringKey(MILLICAST_BINDING_KEY)
    internal abstract fun bindMillicastSwitchableCallProvider(impl: MillicastSwitchableCallProvider):
            CysalorSwitchableCallProvider

}
