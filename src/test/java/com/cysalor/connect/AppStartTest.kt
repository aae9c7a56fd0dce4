package com.cysalor.connect

import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the launcher's splash decides between sign-in and the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun firstLaunchShowsSplashThenSignIn() {
        assertTrue(host.launch() is SplashActivity)
        host.run(2900)
        assertTrue(host.current is SplashActivity)
        host.run(200)
        assertTrue(host.current is SignInActivity)
    }

    @Test
    fun savedUserGoesFromSplashToMain() {
        val user = UserEntity("1001", "mona", "Mona", "Educator", "mona.educator@riverside.school.test")
        UserCache(AppModule.provideSharedPreference(host.app)).saveUserData(Gson().toJson(UserWithPortalIdEntity(user, "7")))
        assertTrue(host.launch() is SplashActivity)
        host.run(3100)
        assertTrue(host.current is MainActivity)
    }
}
