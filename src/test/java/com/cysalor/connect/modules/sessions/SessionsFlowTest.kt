package com.cysalor.connect.modules.sessions

import android.content.Context
import androidx.work.NetworkType
import backend.StubBackend
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.domian.UnexpectedResponse
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.attachments.di.AttachmentModule
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus
import com.cysalor.connect.modules.attachments.domain.interactor.ClearSessionData
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles
import com.cysalor.connect.modules.attachments.domain.interactor.FailedToDownload
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.sessions.domain.interactor.CancelUpcomingSession
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotCancelableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotStartableError
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession
import com.cysalor.connect.modules.sessions.domain.interactor.StartSessionParam
import com.cysalor.connect.modules.sessions.domain.interactor.StartSessionState
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.rxdownloadmanger.NDownloadManger
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The sessions list, starting/joining/cancelling and attachment preparation through the real classes and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SessionsFlowTest {

    private val backend = StubBackend()
    private val gson = Gson()
    private val app = RuntimeEnvironment.getApplication()
    private val userCache = UserCache(app.getSharedPreferences("CysalorTutoringEducator", Context.MODE_PRIVATE))
    private val network by lazy { NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(app, gson), gson), gson) }
    private val users by lazy { AuthenticationRepositoryImpl(UserLocalDS(userCache, gson), UserRemoteDS(network, UserManagementScope(), gson)) }
    private val sessionsPrefs by lazy { app.getSharedPreferences("SessionsData", Context.MODE_PRIVATE) }
    private val sessions by lazy { SessionsRepositoryImpl(users, SessionsRemoteDS(network, gson, TutoringScope()), SessionsLocalDS(sessionsPrefs)) }
    private val attachments by lazy {
        AttachmentsRepositoryImpl(users, AttachmentsRemoteDS(network, TutoringScope()), AttachmentsLocalDS(AttachmentModule.provideSharedPreference(app)))
    }
    private val files by lazy { AttachmentFilesManagerImpl(app) }
    private val downloads by lazy { NDownloadManger(app, SerialDownloader(app, NetworkType.NOT_REQUIRED), BackpressureStrategy.LATEST) }
    private val getSessions by lazy {
        GetSessions(sessions, SaveAttachmentIDS(attachments), ClearExpiredSessionsData(attachments, ClearSessionData(attachments, files)))
    }
    private val hasAttachment by lazy { IsSessionHasAttachment(attachments) }
    private val prepare by lazy {
        PrepareSessionAttachment(
            hasAttachment, GetAttachmentDownloadUrl(attachments), DownloadAttachment(downloads, files), ObserveAttachmentDownload(downloads),
            ExtractAttachmentFiles(files), SaveAttachmentPath(attachments), ClearFailedDownloadStatus(downloads), IsSessionAttachmentsDownloaded(attachments)
        )
    }
    private val startSession by lazy { StartSession(sessions, prepare, JoinGoingSession(sessions), getSessions) }

    @Before
    fun setUp() {
        backend.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
        LocaleRepository.changeLanguage(app, "en")
        signIn("1001")
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }

    private fun signIn(userId: String) {
        userCache.saveUserData(gson.toJson(UserWithPortalIdEntity(UserEntity(userId, null, "Mona", "Adel", "mona@example"), "7")))
    }

    private fun sessionDir(id: String) = File(app.filesDir, "sessions/$id")

    private fun start(id: String, isNew: Boolean) = startSession.build(StartSessionParam(id, isNew)).toList().blockingGet()

    private fun error(id: String, isNew: Boolean) = startSession.build(StartSessionParam(id, isNew)).test().await().errors().single()

    @Test
    fun sessionsAreListedByStatusAndExpiredDataIsCleared() {
        val listed = getSessions.build(Unit).blockingGet()
        assertEquals(listOf("502" to SessionType.Going, "501" to SessionType.NextToStart, "503" to SessionType.NextToStart), listed.map { it.id to it.sessionType })
        assertTrue(hasAttachment.build("501").blockingGet())
        assertFalse(hasAttachment.build("503").blockingGet())

        // 503 is cancelled (only an upcoming session may be); the next list no longer has it and its files go.
        File(sessionDir("503"), "attachments/images").mkdirs()
        val cancel = CancelUpcomingSession(sessions)
        cancel.build("503").blockingAwait()
        assertEquals(SessionNotCancelableError, cancel.build("503").test().await().errors().single())
        assertEquals(SessionNotCancelableError, cancel.build("502").test().await().errors().single())
        assertEquals(listOf("502", "501"), getSessions.build(Unit).blockingGet().map { it.id })
        assertFalse(File(sessionDir("503"), "attachments").exists())
        assertEquals(setOf("501", "502"), attachments.getAllAttachmentsInfo().blockingGet().map { it.sessionID }.toSet())

        // An educator without open sessions gets 404, which is an empty list.
        signIn("1003")
        assertEquals(emptyList<Any>(), getSessions.build(Unit).blockingGet())
    }

    @Test
    fun startRefreshesThenPreparesTheAttachmentThenStarts() {
        // Nothing is stored yet: the refresh is what lets the attachment be found.
        val states = start("501", isNew = true)
        val preparing = states.filterIsInstance<StartSessionState.PreparingAttachment>().map { it.state }
        assertEquals(AttachmentState.GettingDownloadURL, preparing.first())
        assertTrue(preparing.any { it is AttachmentState.Downloading })
        assertEquals(AttachmentState.UnZipping, preparing.last())
        assertEquals(listOf(StartSessionState.Joining::class, StartSessionState.Joined::class), states.takeLast(2).map { it::class })
        assertEquals(2, backend.session(501)!!.statusId)
        assertTrue(File(sessionDir("501"), "attachments/images/page1.png").isFile)
        assertEquals(3, GetSessionImages(files, attachments, hasAttachment).build("501").blockingGet().size)
        assertTrue(sessionsPrefs.getString("501", "")!!.contains(backend.session(501)!!.lastJoin!!.get("rtcToken").asString))

        // Started now, it can't start again (its attachment is ready at once); an upcoming one can't be joined.
        assertEquals(SessionNotStartableError, error("501", isNew = true))
        assertEquals(SessionNotJoinableError, error("503", isNew = false))
        // Joining the ongoing session: no attachment, no Joining step.
        assertEquals(listOf(StartSessionState.Joined::class), start("502", isNew = false).map { it::class })
        // Without a signed-in user the refresh fails and nothing is started.
        userCache.clearUserData()
        assertTrue(error("503", isNew = true) is UnexpectedResponse)
        assertEquals(1, backend.session(503)!!.statusId)
    }

    @Test
    fun attachmentPreparationBranches() {
        getSessions.build(Unit).blockingGet()
        // No attachment: ready at once.
        assertEquals(listOf(AttachmentState.Ready), prepare.build("503").toList().blockingGet())

        // The zip can't be fetched: the download fails, its status is cleared, nothing is kept.
        backend.server.createContext("/attachments/") { it.sendResponseHeaders(500, -1); it.close() }
        assertEquals(FailedToDownload, prepare.build("501").test().await().errors().single())
        assertFalse(File(app.filesDir, "sessions/downloads/501.zip").exists())
        backend.server.removeContext("/attachments/")

        // Downloaded and unzipped, then already there.
        val states = prepare.build("501").toList().blockingGet()
        assertEquals(listOf(AttachmentState.UnZipping, AttachmentState.Ready), states.takeLast(2))
        assertTrue(File(sessionDir("501"), "attachments/images/page2.png").isFile)
        assertEquals(listOf(AttachmentState.Ready), prepare.build("501").toList().blockingGet())
    }
}
