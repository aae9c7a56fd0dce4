/*
 * Runs NDownloadManger with a SerialDownloader that needs no network type and with LATEST
 * backpressure. It downloads from a local HttpServer reached through the override property, and
 * each test watches one id's status stream. The server sends the same 64 KiB body for any path and
 * 404 with no body for missing.zip. For stalled.zip it stops halfway until the release latch
 * opens. The tests cover a full download with progress, stopping a running and a queued item, and
 * a failure that remove resets.
 */
package com.cysalor.rxdownloadmanger

import android.app.Application
import androidx.work.NetworkType
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.rxdownloadmanger.IDownloadManger.Status
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.cysalor.rxdownloadmanger.models.DownloadRequest
import com.sun.net.httpserver.HttpServer
import io.reactivex.BackpressureStrategy
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Byte i holds i truncated to a byte, so the values repeat every 256 bytes, and a chunk
     * written at the wrong offset fails the byte-for-byte comparison.
     */
    private val body = ByteArray(64 * 1024) { it.toByte() }
    private val release = CountDownLatch(1)
    private lateinit var manager: IDownloadManger

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (path == "/files/missing.zip") {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                // runCatching swallows write errors, such as a client closing the connection
                // mid-body on cancel, so the close below still runs.
                runCatching {
                    exchange.responseBody.use { out ->
                        for (chunk in 0 until 8) {
                            // The stalled file sends half, then waits until the test lets it go.
                            if (chunk == 4 && path == "/files/stalled.zip") release.await(10, TimeUnit.SECONDS)
                            out.write(body, chunk * 8192, 8192)
                            out.flush()
                        }
                    }
                }
            }
            exchange.close()
        }
        server.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
        val app = RuntimeEnvironment.getApplication()
        manager = NDownloadManger(app, SerialDownloader(app, NetworkType.NOT_REQUIRED), BackpressureStrategy.LATEST)
    }

    @After
    fun tearDown() {
        // Opens the latch first, so a handler still waiting on the stalled file can finish before
        // the server stops.
        release.countDown()
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        server.stop(0)
    }

    private fun request(name: String, id: String): DownloadRequest {
        // The target file is created empty beforehand, so the later checks that it no longer
        // exists show that the cancel or failure deleted it.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "sessions/downloads/$id.zip")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        return DownloadRequest("https://files.example/files/$name", file, id)
    }

    @Test
    fun downloadsWithProgressAndFinishesWithThePath() {
        val request = request("whole.zip", "s1")
        // Subscribed before start, so the first NA status is seen as well.
        val observer = manager.getObservableItem("s1").test()
        assertEquals("s1", manager.start(request).blockingGet())

        val events = observer.awaitDone(10, TimeUnit.SECONDS).assertComplete().values()
        assertEquals(listOf(Status.NA, Status.QUEUED, Status.DOWNLOADING, Status.FINISHED), events.map { it.status }.distinct())
        val progress = events.filter { it.status == Status.DOWNLOADING }.map { it.progressPercentage }
        // Expects more than two DOWNLOADING values, strictly rising (sorting and removing
        // duplicates leaves the list unchanged), and ending at 100.
        assertTrue(progress.toString(), progress.size > 2 && progress == progress.sorted().distinct() && progress.last() == 100)
        assertEquals(request.itemFile.absolutePath, events.last().filePath)
        assertArrayEquals(body, request.itemFile.readBytes())
    }

    @Test
    fun stopCancelsRunningAndQueuedDownloadsAndDeletesTheirFiles() {
        val running = request("stalled.zip", "s2")
        val queued = request("whole.zip", "s3")
        val runningEvents = manager.getObservableItem("s2").test()
        manager.start(running).blockingGet()
        // Waits until s2 has reported progress, meaning the stalled server has sent data, before
        // queuing s3.
        manager.getObservableItem("s2").filter { it.progressPercentage > 0 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        manager.start(queued).blockingGet()
        // One download at a time: the second waits while the first runs.
        assertEquals(Status.QUEUED, manager.getObservableItem("s3").blockingFirst().status)

        manager.stop("s3")
        // blockingLast returns only once the s3 stream completes, so that stream is expected to
        // end after CANCELLED.
        assertEquals(Status.CANCELLED, manager.getObservableItem("s3").blockingLast().status)
        manager.stop("s2")
        assertEquals(Status.CANCELLED, runningEvents.awaitDone(10, TimeUnit.SECONDS).assertComplete().values().last().status)
        assertFalse(running.itemFile.exists())
        assertFalse(queued.itemFile.exists())
    }

    @Test
    fun httpErrorFailsAndRemoveResetsTheStatus() {
        val request = request("missing.zip", "s4")
        manager.start(request).blockingGet()
        // The timeout makes a stream that never completes fail the test after 10 seconds instead
        // of hanging it.
        val last = manager.getObservableItem("s4").timeout(10, TimeUnit.SECONDS).blockingLast()
        assertEquals(Status.FAILED, last.status)
        assertTrue(last.status.isTerminated())
        assertFalse(request.itemFile.exists())

        manager.remove("s4")
        // After remove, a new subscription starts again from NA.
        assertEquals(Status.NA, manager.getObservableItem("s4").blockingFirst().status)
    }
}
