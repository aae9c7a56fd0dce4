package com.cysalor.connect.modules

import android.content.Context
import backend.StubBackend
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.connect.core.data.auth.LoggingScope
import com.cysalor.connect.core.data.auth.PaymentScope
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS
import com.cysalor.connect.modules.payment.data.repository.PaymentRepositoryImpl
import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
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

/** The sign-in, payment and logging data layer as the app wires it, over the stub backend. */
class BackendGraph {
    val backend = StubBackend().apply { start() }
    val context: Context = RuntimeEnvironment.getApplication()
    val gson = Gson()
    val prefs = context.getSharedPreferences("CysalorTutoringEducator", Context.MODE_PRIVATE)
    val network = NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(context, gson), gson), gson)
    val userLocalDS = UserLocalDS(UserCache(prefs), gson)
    val authRepository = AuthenticationRepositoryImpl(userLocalDS, UserRemoteDS(network, UserManagementScope(), gson))
    val paymentState = PaymentStateUseCase(PaymentRepositoryImpl(PaymentRemoteDS(network, PaymentScope())))
    val logsRepository = LogsRepositoryImpl(LogsRemoteDS(network, TutoringScope()))
    val loggingDS = LoggingDS(userLocalDS, network, gson, LoggingScope())
    val cmRepository = CMRepositoryImpl(CMRemoteDS(), CMTokenRegistration(network, NotificationScope(), gson), CMLocalDS(prefs, gson), prefs, gson)

    init {
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
    }

    /** Makes the billing answer paid (any status but "deactivated"); only tests do this. */
    fun paid() {
        backend.server.createContext("/status") { exchange ->
            val body = """{"status":"active","overdueInvoicesCount":0,"pendingInvoicesCount":0}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun close() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }
}
