/*
 * Drives the app through AppHost from its launcher activity and checks where the splash screen
 * leads. Each test uses its own host, closed in tearDown, and moves the app's clock with run().
 * The splash is still on top at 2900 ms and gone by 3100 ms. It leads to SignInActivity with no
 * saved user and to MainActivity once a user sits in UserCache. The third test swaps Remote
 * Config's values for a forced newer version and follows the update dialog out to the store.
 */
package com.cysalor.connect

import android.content.DialogInterface
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.jobs.message
import com.cysalor.connect.jobs.press
import com.cysalor.connect.jobs.shownDialog
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher's splash decides between sign-in and the main screen; the forced update check. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun firstLaunchShowsSplashThenSignIn() {
        assertTrue(host.launch() is SplashActivity)
        // 2900 ms and then 200 more bracket the splash delay: on top at 2900 ms, replaced by 3100
        // ms.
        host.run(2900)
        assertTrue(host.current is SplashActivity)
        host.run(200)
        assertTrue(host.current is SignInActivity)
    }

    @Test
    fun savedUserGoesFromSplashToMain() {
        val user = UserEntity("1001", "mona", "Mona", "Educator", "mona.educator@riverside.school.test")
        // Written before launch(), through the preferences AppModule provides, so the splash can
        // find it.
        UserCache(AppModule.provideSharedPreference(host.app)).saveUserData(Gson().toJson(UserWithPortalIdEntity(user, "7")))
        assertTrue(host.launch() is SplashActivity)
        host.run(3100)
        assertTrue(host.current is MainActivity)
    }

    @Test
    fun forcedNewerVersionSendsToTheStore() {
        // Remote Config serves a newer version with the update forced (its stand-in serves the app's defaults).
        val config = FirebaseRemoteConfig::class.java
        // put keeps a key's first value, so values written later cannot override the two entries
        // added next.
        val served = object : HashMap<String, String>() {
            override fun put(key: String, value: String) = putIfAbsent(key, value)
        }
        served += mapOf("educator_latest_android_version" to "65", "educator_force_update" to "true")
        // Replaces the singleton's private values field by reflection.
        config.getDeclaredField("values").apply { isAccessible = true }.set(FirebaseRemoteConfig.getInstance(), served)
        try {
            host.launch()
            host.run(100)
            assertEquals(host.app.getString(R.string.update_msg), shownDialog!!.message)
            host.press(DialogInterface.BUTTON_POSITIVE)
            // sentOut holds only intents for other packages. Exactly one must open the store page
            // for this package.
            assertEquals("market://details?id=com.cysalor.connect", host.sentOut.single().dataString)
            // run returns the top activity, so null means the app finished every activity after
            // sending the user out.
            assertNull(host.run(3100))
        } finally {
            // Clearing the static instance lets the next getInstance() build a fresh object
            // without these forced values.
            config.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
