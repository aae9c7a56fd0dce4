/*
 * Wires the sign-in, payment and push-registration data layer the way the app does, on top of a
 * StubBackend that is started at construction. Every part shares one Gson, one preferences file
 * and one network stack. The init block points the stack at the stub through
 * BackendOverrideInterceptor's system property. Callers must call close() to clear the property
 * and stop the server.
 */
package com.cysalor.connect.modules

import android.content.Context
import backend.StubBackend
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.connect.core.data.auth.PaymentScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.modules.payment.data.repository.PaymentRepositoryImpl
import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment

/** The sign-in and payment data layer as the app wires it, over the stub backend. */
class BackendGraph {
    /**
     * Kotlin runs property initializers before the init block, so the server is already started
     * when init reads baseUrl.
     */
    val backend = StubBackend().apply { start() }
    val context: Context = RuntimeEnvironment.getApplication()
    val gson = Gson()
    /**
     * This is the same preferences file the job tests read, for example for "StudentData" and
     * "Language".
     */
    val prefs = context.getSharedPreferences("CysalorTutoringEducator", Context.MODE_PRIVATE)
    val network = NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(context, gson), gson), gson)
    val userLocalDS = UserLocalDS(UserCache(prefs), gson)
    val authRepository = AuthenticationRepositoryImpl(userLocalDS, UserRemoteDS(network, UserManagementScope(), gson))
    val paymentState = PaymentStateUseCase(PaymentRepositoryImpl(PaymentRemoteDS(network, PaymentScope())))
    /**
     * The same preferences instance goes both to CMLocalDS and to the repository itself.
     */
    val cmRepository = CMRepositoryImpl(CMRemoteDS(), CMTokenRegistration(network, NotificationScope(), gson), CMLocalDS(prefs, gson), prefs, gson)

    init {
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
    }

    fun close() {
        // The property is cleared before the stop, so nothing later in the JVM is pointed at the
        // stopped stub.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }
}
