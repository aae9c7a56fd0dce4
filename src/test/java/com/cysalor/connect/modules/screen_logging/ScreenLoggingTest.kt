package com.cysalor.connect.modules.screen_logging

import com.cysalor.connect.modules.BackendGraph
import com.cysalor.connect.modules.screen_logging.data.repository.LogDataRepositoryImpl
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.PortalEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: a screen-log entry goes through the mapper and LoggingDS to the logging API with the user's fields. */
@RunWith(RobolectricTestRunner::class)
class ScreenLoggingTest {

    private val graph = BackendGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun sessionsScreenIsLoggedWithUserAndPortal() {
        val portal = PortalEntity("7", "Riverside School", countryCode = "EG", languageCode = "en", portalLogoURL = "", timeZone = null)
        val user = UserEntity("1001", "mona.educator", "Mona", "Adel", "mona.educator@riverside.school.test", portalInfo = portal)
        graph.userLocalDS.saveUser(UserWithPortalIdEntity(user, "7")).blockingAwait()

        LogUserDataUseCase(LogDataRepositoryImpl(graph.loggingDS))
            .build(LoggingParam("Sessions", "Session List", metaData = hashMapOf("count" to 3))).blockingGet()

        val entry = graph.backend.screenLogs().single()
        val fields = listOf("userId", "controllerName", "screenName", "actionName", "language", "country", "clientType", "metaData")
            .map { entry.get(it)?.asString }
        assertEquals(listOf("1001", "Sessions", "Session List", "Open", "en", "EG", "Android", """{"count":3}"""), fields)
    }
}
