/*
 * Dagger module that supplies the objects one RTC session shares: a scheduler over a
 * WebRTCExecutor, a logging interceptor, an OkHttp client, and the audio manager factory from
 * which the peer connection store is built. Every provider is tied to RTCSessionScope, so each
 * session component holds one instance of each.
 */
package com.cysalor.sessionlibrary.session.millicast.di

import android.content.Context
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore
import com.cysalor.sessionlibrary.session.millicast.util.WebRTCExecutor
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class RTCModule {

    @RTCSessionScope
    @Provides
    @Named("WebRTCScheduler")
    internal fun provideWebRTCExecutor(): Scheduler = Schedulers.from(WebRTCExecutor())

    @RTCSessionScope
    @Provides
    internal fun provideOkHttpLogging(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs request and response lines, headers and bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    @RTCSessionScope
    @Provides
    internal fun provideOkHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(BackendOverrideInterceptor())
            .build()
    }

    @RTCSessionScope
    @Provides
    internal fun providePeerConnectionStore(
        context: Context,
        rtcAudioManagerFactory: AppRTCAudioManager.Companion.Factory
    ): PeerConnectionStore = PeerConnectionStore(context, rtcAudioManagerFactory)


    @RTCSessionScope
    @Provides
    internal fun provideAppRTCAudioManager(
        context: Context
    ): AppRTCAudioManager.Companion.Factory = AppRTCAudioManager.Companion.Factory(context)
}
