/*
 * Supplies app-wide dependencies, and almost all of them are singletons built from the bound
 * Application. Context, StringsProvider and BitmapProvider all resolve to that same Application
 * object. Shared preferences come from two files: one through the static companion provider and
 * one for session data. The download manager is built on a SerialDownloader, and LogsRepository is
 * exposed through its implementation.
 */
package com.cysalor.connect.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.NetworkType
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.NDownloadManger
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import dagger.Module
import dagger.Provides
import io.reactivex.BackpressureStrategy
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideContext(application: Application): Context {
        return application
    }

    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun provideStringProvider(application: Application): StringsProvider =
        application as TutoringApplication

    @Singleton
    @Provides
    fun provideBitmapProvider(application: Application): BitmapProvider =
        application as TutoringApplication

    /**
     * Unscoped, so each injection site receives a new SerialDownloader.
     */
    @Provides
    fun provideSeriesDownloader(application: Context): SerialDownloader {
        return SerialDownloader(application, NetworkType.NOT_REQUIRED)
    }

    @Singleton
    @Provides
    fun provideDownloadManager(
        context: Context,
        downloader: SerialDownloader
    ): IDownloadManger {
        // With LATEST backpressure, a slow consumer keeps only the newest undelivered item and
        // drops older ones.
        return NDownloadManger(context.applicationContext, downloader, BackpressureStrategy.LATEST)
    }

    @Singleton
    @Provides
    fun provideSessionsLocalDS(context: Context): SessionsLocalDS {
        // Uses its own preferences file, apart from the main one, so session data and user
        // settings don't share keys.
        val sharedPrefs = context.getSharedPreferences("SessionsData", Context.MODE_PRIVATE)
        return SessionsLocalDS(sharedPrefs)
    }

    @Singleton
    @Provides
    fun provideFirebaseFireStore(): FirebaseFirestore {
        return FirebaseFirestore.getInstance()
    }

    @Module
    companion object {
        @Singleton
        @Provides
        @JvmStatic
        fun provideSharedPreference(context: Context): SharedPreferences =
            context.getSharedPreferences(
                "CysalorTutoringEducator",
                Context.MODE_PRIVATE
            )
    }

    @Singleton
    @Provides
    fun bindLogsRepository(impl: LogsRepositoryImpl): LogsRepository = impl


}
