/*
 * Application entry point that, on creation, records itself as the process-wide instance, plants a
 * debug Timber tree, injects its own fields through the DI component, initialises the logger with
 * itself and starts counting started activities. The counter lives in the companion object:
 * onActivityStarted raises it and onActivityStopped lowers it, so isInBackground is true exactly
 * when it is zero. The same object serves as StringsProvider, BitmapProvider and log-upload
 * callback, forwarding each to resources, the loadBitmap extension or UploadLogsUseCase.
 */
package com.cysalor.connect.core.application

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import com.cysalor.connect.core.di.DaggerAppComponent
import com.cysalor.connect.core.extension.loadBitmap
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.CysalorLoggerUpload
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import javax.inject.Inject

class TutoringApplication : Application(), StringsProvider, BitmapProvider, HasAndroidInjector, CysalorLoggerUpload {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var userDataUseCase: GetUserUseCase

    @Inject
    lateinit var uploadLogsUseCase: UploadLogsUseCase

    override fun onCreate() {
        super.onCreate()
        // instance is set before injection and logger init, so anything reading
        // TutoringApplication.instance while they run already sees this object.
        instance = this
        Timber.plant(Timber.DebugTree())
        // Injection has to come before uploadLogs or androidInjector is used, since both read
        // lateinit fields that throw UninitializedPropertyAccessException until set here.
        DaggerAppComponent.builder().application(this).build().inject(this)
        CysalorLogger.init(this)
        // Example: one activity started and a second started over it gives 2; when the first stops
        // the count is 1, so isInBackground stays false until the second stops too.
        startedActivities = 0
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun uploadLogs() {
        // Upload failures are only logged through Timber; success is ignored.
        uploadLogsUseCase.build(Unit).applyAsyncSchedulers().subscribe({}, Timber::e)
    }

    override fun provideString(res: Int, vararg args: Any): String = getString(res, *args)

    override fun provideBitmapAsync(
        imagePath: String,
        width: Int,
        height: Int,
        callback: (Bitmap?) -> Unit
    ) = loadBitmap(imagePath, width, height, callback)

    companion object {
        lateinit var instance: TutoringApplication
            private set

        /**
         * Activities between onStart and onStop; none means the app is in the background.
         */
        private var startedActivities = 0

        fun isInBackground(): Boolean = startedActivities == 0
    }
}
