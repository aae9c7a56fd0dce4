/*
 * Runs the sessions and attachment use cases against an in-process stub backend, with the real
 * Retrofit network, shared preferences and app files underneath. The lazy fields form one
 * dependency graph. The network feeds the user repository, which together with the network feeds
 * the sessions and attachments repositories, and those feed the GetSessions,
 * PrepareSessionAttachment and StartSession interactors. None of the lazy fields is built until a
 * test touches it, so every one is created after setUp has started the backend, pointed the
 * override property at it and stored a signed-in user. tearDown clears the property and stops the
 * backend.
 */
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
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotStartableError
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession
import com.cysalor.connect.modules.sessions.domain.interactor.StartSessionParam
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

/** The sessions and attachment branches the job tests (jobs.SessionsJobsTest) don't reach, through the real classes and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SessionsFlowTest {

    /**
     * Each test method runs on a new instance of this class, so every test gets its own stub
     * backend, started in setUp and stopped in tearDown.
     */
    private val backend = StubBackend()
    private val gson = Gson()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * signIn writes the current user into this cache, and clearUserData on it leaves the sessions
     * refresh without a user.
     */
    private val userCache = UserCache(app.getSharedPreferences("CysalorTutoringEducator", Context.MODE_PRIVATE))
    /**
     * Declared lazy, so the first request is built only inside a test, after setUp has set
     * BackendOverrideInterceptor.PROPERTY to the stub's base URL.
     */
    private val network by lazy { NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(app, gson), gson), gson) }
    private val users by lazy { AuthenticationRepositoryImpl(UserLocalDS(userCache, gson), UserRemoteDS(network, UserManagementScope(), gson)) }
    private val sessionsPrefs by lazy { app.getSharedPreferences("SessionsData", Context.MODE_PRIVATE) }
    /**
     * Session lists come from the remote source for the cached user, and the local source keeps
     * its own "SessionsData" preferences.
     */
    private val sessions by lazy { SessionsRepositoryImpl(users, SessionsRemoteDS(network, gson, TutoringScope()), SessionsLocalDS(sessionsPrefs)) }
    private val attachments by lazy {
        // The local source uses the preferences that AttachmentModule provides to the app, so
        // getAllAttachmentsInfo reads the same store that the interactors write.
        AttachmentsRepositoryImpl(users, AttachmentsRemoteDS(network, TutoringScope()), AttachmentsLocalDS(AttachmentModule.provideSharedPreference(app)))
    }
    private val files by lazy { AttachmentFilesManagerImpl(app) }
    /**
     * NOT_REQUIRED puts no network constraint on the download work, and LATEST keeps only the
     * newest progress item when the subscriber falls behind.
     */
    private val downloads by lazy { NDownloadManger(app, SerialDownloader(app, NetworkType.NOT_REQUIRED), BackpressureStrategy.LATEST) }
    private val getSessions by lazy {
        // A listing saves the attachment ids of the listed sessions and clears the stored data and
        // files of sessions that are no longer listed, as sessionsNoLongerListedLoseTheirFiles
        // checks.
        GetSessions(sessions, SaveAttachmentIDS(attachments), ClearExpiredSessionsData(attachments, ClearSessionData(attachments, files)))
    }
    private val hasAttachment by lazy { IsSessionHasAttachment(attachments) }
    private val prepare by lazy {
        // The steps are: check for an attachment, fetch its URL, download, observe progress,
        // extract, save the path, clear a failed status and check whether it is already
        // downloaded. The emitted AttachmentState values are checked in
        // attachmentPreparationBranches.
        PrepareSessionAttachment(
            hasAttachment, GetAttachmentDownloadUrl(attachments), DownloadAttachment(downloads, files), ObserveAttachmentDownload(downloads),
            ExtractAttachmentFiles(files), SaveAttachmentPath(attachments), ClearFailedDownloadStatus(downloads), IsSessionAttachmentsDownloaded(attachments)
        )
    }
    /**
     * StartSession uses the sessions repository, attachment preparation, joining an ongoing
     * session and a fresh listing, and each failing branch surfaces as its own error in
     * startAndJoinErrorsMapToTheirCauses.
     */
    private val startSession by lazy { StartSession(sessions, prepare, JoinGoingSession(sessions), getSessions) }

    @Before
    fun setUp() {
        // The backend must be running before its baseUrl is read on the next line.
        backend.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
        // The locale is fixed to English before any repository runs, so the language the app sends
        // does not depend on the machine running the tests.
        LocaleRepository.changeLanguage(app, "en")
        // User 1001 is the account the stub backend lists sessions 501 to 503 for in these tests.
        signIn("1001")
    }

    @After
    fun tearDown() {
        // The property is cleared before the backend stops, so no later test sends requests to
        // this stopped server.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }

    private fun signIn(userId: String) {
        // The user is stored as JSON of UserWithPortalIdEntity with portal id "7", in the form
        // UserLocalDS reads back.
        userCache.saveUserData(gson.toJson(UserWithPortalIdEntity(UserEntity(userId, null, "Mona", "Adel", "mona@example"), "7")))
    }

    /**
     * For example, sessionDir("503") is filesDir/sessions/503, which holds that session's
     * extracted attachments.
     */
    private fun sessionDir(id: String) = File(app.filesDir, "sessions/$id")

    /**
     * Subscribes a test observer, waits for it to terminate, and fails unless exactly one error
     * was emitted. The caller compares that error with the expected type.
     */
    private fun error(id: String, isNew: Boolean) = startSession.build(StartSessionParam(id, isNew)).test().await().errors().single()

    @Test
    fun sessionsNoLongerListedLoseTheirFiles() {
        // The first listing records attachment info for every session the backend lists, 503 among
        // them.
        getSessions.build(Unit).blockingGet()
        // Fakes an extracted attachment folder for 503, so the test can see whether the next
        // listing removes it.
        File(sessionDir("503"), "attachments/images").mkdirs()
        // Changing the status on the stub is enough to drop session 503 from the next listing.
        backend.session(503)!!.statusId = 4
        // The listing comes back as 502 before 501, and 503 is gone.
        assertEquals(listOf("502", "501"), getSessions.build(Unit).blockingGet().map { it.id })
        // Clearing an expired session deletes its attachments folder from disk.
        assertFalse(File(sessionDir("503"), "attachments").exists())
        // The stored attachment info keeps only the sessions that are still listed.
        assertEquals(setOf("501", "502"), attachments.getAllAttachmentsInfo().blockingGet().map { it.sessionID }.toSet())
    }

    @Test
    fun startAndJoinErrorsMapToTheirCauses() {
        // An ongoing session can't start, an upcoming one can't be joined.
        assertEquals(SessionNotStartableError, error("502", isNew = true))
        // Joining (isNew = false) the upcoming session 503 fails with SessionNotJoinableError.
        assertEquals(SessionNotJoinableError, error("503", isNew = false))
        // Without a signed-in user the refresh fails and nothing is started.
        userCache.clearUserData()
        // With no cached user, the refresh inside StartSession fails with UnexpectedResponse.
        assertTrue(error("503", isNew = true) is UnexpectedResponse)
        // The stub session keeps status 1, so no start request reached the backend.
        assertEquals(1, backend.session(503)!!.statusId)
    }

    @Test
    fun attachmentPreparationBranches() {
        // The listing has to run first, so that attachment ids exist for prepare to look up.
        getSessions.build(Unit).blockingGet()
        // No attachment: ready at once.
        assertEquals(listOf(AttachmentState.Ready), prepare.build("503").toList().blockingGet())

        // The zip can't be fetched: the download fails, its status is cleared, nothing is kept.
        backend.server.createContext("/attachments/") { it.sendResponseHeaders(500, -1); it.close() }
        // While this handler answers every /attachments/ request with 500, preparing 501 ends in
        // FailedToDownload.
        assertEquals(FailedToDownload, prepare.build("501").test().await().errors().single())
        // After the failed download, no partial zip is left under sessions/downloads.
        assertFalse(File(app.filesDir, "sessions/downloads/501.zip").exists())
        // Removing the context sends later /attachments/ requests back to the stub's normal
        // handler.
        backend.server.removeContext("/attachments/")

        // Downloaded and unzipped, then already there.
        val states = prepare.build("501").toList().blockingGet()
        // Only the last two states are compared: the download states that come before them are not
        // checked.
        assertEquals(listOf(AttachmentState.UnZipping, AttachmentState.Ready), states.takeLast(2))
        // The zip was extracted into the session folder, e.g.
        // sessions/501/attachments/images/page2.png.
        assertTrue(File(sessionDir("501"), "attachments/images/page2.png").isFile)
        // Once the files are saved, a second prepare emits Ready at once and downloads nothing.
        assertEquals(listOf(AttachmentState.Ready), prepare.build("501").toList().blockingGet())
    }
}
