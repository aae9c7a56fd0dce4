/*
 * Sends a student action. A MUTE is sent directly, while every other type goes through an unmute
 * path. That path first looks for a student whose current action is UN_MUTE,
 * STUDENT_UN_MUTE_HIMSELF or STUDENT_MUTE_HIMSELF. If one is found, that student is muted and the
 * new action is sent afterwards.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class SendActionUseCase @Inject constructor(
    private val sendMuteActionUseCase: SendMuteActionUseCase,
    private val sendUnMuteActionUseCase: SendUnMuteActionUseCase
) : CompletableUseCase<SendActionParams>() {

    override fun build(params: SendActionParams): Completable {
        // The else branch takes every type other than MUTE, not only UN_MUTE, and each goes
        // through the unmute use case.
        return when (params.actionEntity.type) {
            StudentActionType.MUTE -> sendMuteActionUseCase.build(params.actionEntity)
            else -> checkIfStudentIsTalkingBeforeSendingUnMute(params)
        }
    }

    private fun checkIfStudentIsTalkingBeforeSendingUnMute(
        params: SendActionParams
    ): Completable {
        // Only the first match is muted, and entries whose actionEntity is null never match.
        val studentSpeaking = params.students.firstOrNull {
            it.actionEntity?.type == StudentActionType.UN_MUTE ||
                    it.actionEntity?.type == StudentActionType.STUDENT_UN_MUTE_HIMSELF ||
                    it.actionEntity?.type == StudentActionType.STUDENT_MUTE_HIMSELF
        }?.actionEntity

        // Logs the matched action, or null when no student matched.
        CysalorLogger.info(
            LogSource.WHITEBOARD,
            "checkIfStudentIsTalkingBeforeSendingUnMute",
            studentSpeaking?.toStringData()
        )

        return if (studentSpeaking != null) {
            // copy keeps all of the speaking student's other fields and changes only the type to
            // MUTE.
            val muteEntity = studentSpeaking.copy(type = StudentActionType.MUTE)
            val mSend = sendMuteActionUseCase.build(muteEntity)
            val unMuteSend = sendUnMuteActionUseCase.build(params.actionEntity)
            // concatArray starts unMuteSend only after mSend completes, so if the mute fails, the
            // unmute is never sent.
            Completable.concatArray(mSend, unMuteSend)
        } else {
            return sendUnMuteActionUseCase.build(params.actionEntity)
        }
    }
}
