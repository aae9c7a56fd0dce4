package com.cysalor.connect

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import backend.StubBackend
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.security.Permission
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays the Android system's part for the app under Robolectric: starts the stub backend with the
 * host setting on, launches the manifest's launcher activity, starts each activity the app asks
 * for (delivering results to the one that asked), destroys finished ones, runs the app's clock (the
 * main looper's and RxJava's computation scheduler, which the app's delays and timers use) and,
 * given a folder, saves a PNG of each screen that shows. A process exit the app asks for
 * (exitProcess) ends its activities and the host goes on with what it started last, as a restart;
 * an uncaught exception on the main thread goes to the handler the app set, as at runtime.
 */
class AppHost(private val screens: File? = null) {

    val app: Application = RuntimeEnvironment.getApplication()
    val backend = StubBackend()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val requests = mutableMapOf<Activity, Pair<Activity, Int>>()
    private var shots = 0
    private var shown: Activity? = null
    private val clock = TestScheduler()

    /** Intents for other apps (a browser, the store, settings), which this host doesn't run. */
    val sentOut = mutableListOf<Intent>()

    /** The activity on top, or null once all have finished. */
    val current: Activity? get() = stack.lastOrNull()?.get()

    fun launch(): Activity {
        System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${backend.start()}")
        ExitTrap.exited.set(false)
        System.setSecurityManager(ExitTrap)
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, 0)
        follow()
        return current!!
    }

    fun close() {
        System.setSecurityManager(null)
        RxJavaPlugins.reset()
        stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stack.clear()
        backend.stop()
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
    }

    /** Runs the app's clock for [millis], following the activities it starts and finishes. */
    fun run(millis: Long = 0): Activity? {
        var left = millis
        do {
            val step = minOf(left, 100)
            try {
                ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
                clock.advanceTimeBy(step, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
                ShadowLooper.idleMainLooper()
            } catch (exit: ProcessExit) {
            } catch (crash: RuntimeException) {
                // An uncaught exception on the main thread goes to the handler the app set, as at runtime.
                val handler = Thread.getDefaultUncaughtExceptionHandler() ?: throw crash
                try { handler.uncaughtException(Thread.currentThread(), crash) } catch (exit: ProcessExit) {}
            }
            // The app ended its process, whoever caught the trap's exception: its activities end.
            if (ExitTrap.exited.getAndSet(false)) stack.forEach { runCatching { it.get().finish() } }
            follow()
            left -= step
        } while (left > 0)
        return current
    }

    /** Runs the clock until [condition] holds, for at most [millis]. */
    fun runUntil(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        var waited = 0L
        while (!condition() && waited < millis) {
            run(100)
            waited += 100
        }
        return condition()
    }

    /** The user goes to the home screen and, after [millis] of the app's clock, back to the app. */
    fun homeAndBack(millis: Long = 0) {
        val top = stack.last()
        top.pause().stop()
        run(millis)
        top.restart().resume()
        run()
    }

    /** The system destroys the activity on top (the app's task is removed). */
    fun destroyTop() {
        stack.removeAt(stack.lastIndex).pause().stop().destroy()
        run()
    }

    private fun follow() {
        var moved = true
        while (moved) {
            moved = false
            // Robolectric logs each start twice (with its request code, -1 for none, and plain):
            // one start is taken from both logs, as asked by the activity on top.
            val caller = current
            val next = caller?.let { shadowOf(it).nextStartedActivityForResult }
            if (next != null) {
                shadowOf(app).nextStartedActivity
                start(next.intent, caller, next.requestCode)
                moved = true
            } else shadowOf(app).nextStartedActivity?.let { start(it, null, 0); moved = true }
            stack.filter { it.get().isFinishing }.forEach { finished ->
                stack.remove(finished)
                val activity = finished.get()
                requests.remove(activity)?.let { (caller, code) ->
                    val result = shadowOf(activity)
                    if (code >= 0) shadowOf(caller).receiveResult(Intent(activity.intent), result.resultCode, result.resultIntent)
                }
                runCatching { finished.pause().stop().destroy() }
                moved = true
            }
        }
        current?.takeIf { it !== shown }?.let { shown = it; shoot(it) }
    }

    private fun start(intent: Intent, caller: Activity?, requestCode: Int) {
        val component = intent.component
        if (component == null || component.packageName != app.packageName) {
            sentOut += intent
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack += controller
        caller?.let { requests[controller.get()] = it to requestCode }
    }

    private fun shoot(activity: Activity) {
        val folder = screens ?: return
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        folder.mkdirs()
        val file = File(folder, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> $file")
    }

    class ProcessExit : SecurityException("the app ended its process")

    /** Turns the app's exitProcess into [ProcessExit], so the JVM that hosts it goes on. */
    private object ExitTrap : SecurityManager() {
        val exited = AtomicBoolean()
        override fun checkExit(status: Int) {
            exited.set(true)
            throw ProcessExit()
        }
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    }
}
