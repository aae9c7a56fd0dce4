/*
 * Loads sessions and post-processes them before emitting the list. Scheduled sessions whose start
 * time has passed are relabelled NextToStart. Each session's ID and file ID are then saved as
 * attachment mappings, and the session IDs are passed to clearExpiredSessionsData. Only after both
 * steps complete is the list emitted.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@SessionsScope
class GetSessions @Inject constructor(
    private val repository: SessionsRepository,
    private val saveAttachmentIDS: SaveAttachmentIDS,
    private val clearExpiredSessionsData: ClearExpiredSessionsData
) : SingleUseCase<Unit, List<SessionEntity>>() {

    override fun build(params: Unit): Single<List<SessionEntity>> {

        // Completable.defer waits until the attachment IDs have been saved before it calls
        // clearExpiredSessionsData.build, instead of calling it when the chain is assembled.
        return repository.getSessions()
            .flattenAsFlowable { it }
            .map { session ->
                if (session.sessionType == SessionType.Scheduled && session.startingDate <= System.currentTimeMillis()) {
                    // For example, a Scheduled session starting at 1000 checked at clock 1500
                    // becomes NextToStart. The same session checked at 900 stays Scheduled.
                    session.copy(sessionType = SessionType.NextToStart)
                } else
                    session
            }
            .toList()
            .flatMap { sessions ->
                saveAttachmentsIDS(sessions)
                    .andThen(Completable.defer { clearExpiredSessionsData.build(sessions.map { it.id }) })
                    .andThen(Single.just(sessions))
            }
            .onErrorResumeNext {
                // An EmptySessions failure from any step becomes an empty list, so callers see no
                // sessions rather than an error.
                when (it) {
                    is EmptySessions -> Single.just(emptyList())
                    else -> Single.error(it)
                }
            }
    }

    /**
     * One SessionFileID per session, in list order.
     */
    private fun saveAttachmentsIDS(sessions: List<SessionEntity>): Completable = saveAttachmentIDS.build(sessions.map {
        SessionFileID(sessionID = it.id, fileID = it.fileID)
    })
}
