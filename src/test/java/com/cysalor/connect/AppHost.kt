package com.cysalor.connect

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.security.Permission
import java.util.concurrent.TimeUnit

/**
 * Plays the Android system's part for the app under Robolectric: starts the stub backend with the
 * host setting on, launches the manifest's launcher activity, starts each activity the app asks
 * for (delivering results to the one that asked), grants the permissions it asks for (a user
 * allowing them), destroys finished ones, runs the app's clock (the main looper's and RxJava's
 * computation scheduler, which the app's delays and timers use) and, given a folder, saves a PNG
 * of each screen that shows. A process exit the app asks for (exitProcess) ends its activities and
 * the host goes on with what it started last, as a restart. An error the app leaves unhandled in
 * RxJava, which would end its process on a device, is kept in [crashes]; an uncaught exception on
 * the main thread goes to the handler the app set, as at runtime.
 */
class AppHost(private val screens: File? = null) {

    val app: Application = RuntimeEnvironment.getApplication()
    val backend = StubBackend()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val requests = mutableMapOf<Activity, Pair<Activity, Int>>()
    private var shots = 0
    private var shown: Activity? = null
    private val clock = TestScheduler()
    private var launched = false

    /** Intents for other apps (a browser, the store, settings), which this host doesn't run. */
    val sentOut = mutableListOf<Intent>()

    /** Errors the app left unhandled. */
    val crashes: MutableList<Throwable> = java.util.concurrent.CopyOnWriteArrayList()

    /** The activity on top, or null once all have finished. */
    val current: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the launcher activity, as a tap on the app's icon does; the first time, the backend and the clock too. */
    fun launch(): Activity {
        if (!launched) {
            launched = true
            System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${backend.start()}")
            System.setSecurityManager(ExitTrap)
            RxJavaPlugins.setComputationSchedulerHandler { clock }
            RxJavaPlugins.setErrorHandler { error ->
                if (generateSequence(error) { it.cause }.any { it is ProcessExit }) endProcess() else crashes += error
            }
        }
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
                endProcess()
            } catch (crash: RuntimeException) {
                // An uncaught exception on the main thread goes to the handler the app set, as at runtime.
                val handler = Thread.getDefaultUncaughtExceptionHandler() ?: throw crash
                try { handler.uncaughtException(Thread.currentThread(), crash) } catch (exit: ProcessExit) { endProcess() }
            }
            follow()
            left -= step
        } while (left > 0)
        return current
    }

    /** Runs the clock until [condition] holds, for at most [millis] of real time (the stand-ins work in real time). */
    fun runUntil(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.nanoTime() + millis * 1_000_000
        while (!condition() && System.nanoTime() < end) run(100)
        return condition()
    }

    /** What the screen shows: the activity on top and its views shown (id and text), the dialog on top, the errors the app left unhandled. */
    fun screen(): String {
        fun shown(view: View): List<String> {
            if (!view.isShown) return emptyList()
            val name = view.id.takeIf { it != View.NO_ID }?.let { runCatching { app.resources.getResourceEntryName(it) }.getOrNull() }
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
            val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } }
            return listOfNotNull(listOfNotNull(name, text).joinToString("=").ifEmpty { null }) + children.orEmpty()
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return "${current?.javaClass?.simpleName} ${current?.window?.decorView?.let(::shown)}, dialog ${dialog?.let(::shown)}, unhandled $crashes"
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

    private fun endProcess() = stack.forEach { runCatching { it.get().finish() } }

    private fun follow() {
        var moved = true
        while (moved) {
            moved = false
            // Robolectric logs each start once for the whole app, with its request code (-1 for none);
            // the activity on top is the one that asked.
            val top = current
            top?.let { shadowOf(it).nextStartedActivityForResult }?.let { start(it.intent, top, it.requestCode); moved = true }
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
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS && caller != null) return allow(intent, caller)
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

    /** The user allows each permission the app asks for; the answer goes back to the activity that asked. */
    private fun allow(request: Intent, caller: Activity) {
        val names = request.getStringArrayExtra(PERMISSION_NAMES)!!
        shadowOf(app).grantPermissions(*names)
        val answer = Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, answer)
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

    private companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    class ProcessExit : SecurityException("the app ended its process")

    /** Turns the app's exitProcess into [ProcessExit], so the JVM that hosts it goes on. */
    private object ExitTrap : SecurityManager() {
        override fun checkExit(status: Int) = throw ProcessExit()
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    }
}
