/*
 * States emitted by StartSession, each carrying its session ID; only PreparingAttachment adds
 * data, the attachment state being prepared.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState

sealed class StartSessionState private constructor(val sessionID: String) {
    class Joining(sessionID: String) : StartSessionState(sessionID)

    class PreparingAttachment(
        sessionID: String,
        val state: AttachmentState
    ) : StartSessionState(sessionID)

    class Joined(sessionID: String) : StartSessionState(sessionID)
}
