/*
 * Builds the concrete call providers that CallModule places in its maps, scoped so each exists
 * once per WhiteboardScope component.
 */
package com.cysalor.connect.modules.whiteboard.di

import android.content.Context
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider
import dagger.Module
import dagger.Provides

@Module
class ProvidersModule {

    @WhiteboardScope
    @Provides
    fun provideAgoraCallProvider(context: Context): AgoraCallProvider =
        AgoraCallProvider(context)

    /**
     * Both Millicast providers come from a Dagger-injected companion Factory rather than a direct
     * constructor call.
     */
    @WhiteboardScope
    @Provides
    fun provideMillicastCallProvider(factory: MillicastCallProvider.Companion.Factory): MillicastCallProvider =
        factory.create()

    @WhiteboardScope
    @Provides
    fun provideMillicastSwitchableCallProvider(factory: MillicastSwitchableCallProvider.Companion.Factory): MillicastSwitchableCallProvider =
        factory.create()


}
