/*
 * Sends two session-exit calls to the tutoring service: one ends a whole session and the other
 * removes one student from it. Both post a body through NO_RESPONSE_POST with the tutoring auth
 * network and complete without reading any response data.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.gson.Gson
import com.cysalor.connect.core.extension.NO_RESPONSE_POST
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionStudentLeaveParam
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named

@WhiteboardScope
class LeaveSessionDS @Inject constructor(
    private val network: NANetwork,
    private val gson: Gson,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    /**
     * The IDs arrive as strings but the body takes numbers, so a non-numeric ID such as "abc"
     * throws NumberFormatException as soon as endSession is called, before any request is built.
     */
    fun endSession(userID: String, sessionID: String): Completable =
        "https://tutoring.api.example/".NO_RESPONSE_POST(
            "sessions/end",
            network,
            tutoringAuthScope,
            SessionsRemoteDS.SessionTeacherActionBody(userID.toLong(), sessionID.toLong()),
            gson = gson,
            apiVersion = "6"
        )

    fun leaveStudent(studentParam: SessionStudentLeaveParam): Completable =
        "https://tutoring.api.example/".NO_RESPONSE_POST(
            "sessions/leave",
            network,
            tutoringAuthScope,
            studentParam,
            gson = gson,
            apiVersion = "6"
        )

}
