/*
 * Fetches session details for a session id by delegating straight to the whiteboard repository. It
 * adds no mapping or checks, so the Single comes back exactly as the repository built it.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class GetSessionInfoUseCase @Inject constructor(
    private val whiteboardRepository: WhiteboardRepository
) : SingleUseCase<String, SessionEntity>() {

    override fun build(params: String): Single<SessionEntity> {
        return whiteboardRepository.getSessionInfo(params)
    }
}
