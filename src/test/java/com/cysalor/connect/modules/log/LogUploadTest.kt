package com.cysalor.connect.modules.log

import android.content.Context
import android.content.ContextWrapper
import com.cysalor.connect.modules.BackendGraph
import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.CysalorLoggerUpload
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** J18/J19: CysalorLogger writes a session's log file, lists it once closed, and the upload sends it to the stub. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    private val graph = BackendGraph()

    /** The context CysalorLogger needs; each finished openSession calls uploadLogs. */
    private class UploaderContext(base: Context) : ContextWrapper(base), CysalorLoggerUpload {
        val opened = LinkedBlockingQueue<Unit>()
        override fun uploadLogs() = opened.put(Unit)
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun loggedSessionIsListedUploadedAndRemoved() {
        val user = UserWithPortalIdEntity(UserEntity("1001", "mona.educator", "Mona", "Adel", "mona.educator@riverside.school.test"), "7")
        graph.userLocalDS.saveUser(user).blockingAwait()
        val context = UploaderContext(graph.context)
        CysalorLogger.init(context)
        val startLogging = StartLoggingUseCase(graph.authRepository)

        startLogging.build(Unit).blockingAwait()
        assertEquals(Unit, context.opened.poll(10, TimeUnit.SECONDS))
        CysalorLogger.info(LogSource.UNDEFINED, "Opened sessions list", "first run")
        val logs = File(graph.context.filesDir, "logs")
        val file = logs.listFiles()!!.single()
        while (!file.readText().contains("Opened sessions list")) Thread.sleep(20)
        // The next session (a file name per second) closes the first file and queues it for upload.
        Thread.sleep(1100)
        startLogging.build(Unit).blockingAwait()
        assertEquals(Unit, context.opened.poll(10, TimeUnit.SECONDS))
        val listed = CysalorLogger.getLogFiles().blockingGet().single()
        assertEquals(file, listed.second)
        val content = file.readText()
        assertTrue(content, content.startsWith("{\"header\":") && content.endsWith("]}]}"))

        UploadLogsUseCase(graph.logsRepository, GetUserUseCase(graph.authRepository)).build(Unit).blockingAwait()
        val upload = graph.backend.uploads().single()
        assertEquals("1001", upload.userId)
        assertTrue(String(upload.content!!).contains(content))
        assertTrue(!file.exists() && CysalorLogger.getLogFiles().blockingGet().isEmpty())
    }
}
