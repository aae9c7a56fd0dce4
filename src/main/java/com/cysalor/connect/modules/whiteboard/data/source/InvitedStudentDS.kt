/*
 * Fetches the students invited to a tutoring session from the remote tutoring service and returns
 * them as a plain list. The request goes through the shared GET extension with the tutoring auth
 * network, and the wrapper response is unwrapped to its student list.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.gson.Gson
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.modules.whiteboard.data.model.InvitedStudentStatusModel
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

@WhiteboardScope
class InvitedStudentDS @Inject constructor(
    private val network: NANetwork,
    private val gson: Gson,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {
    fun getInvitedStudents(
        sessionID: String,
        userID: String
    ): Single<List<InvitedStudentStatusModel>> {

        return "https://tutoring.api.example/".GET<InvitedStudentsResponse>(
            path = "sessions/$sessionID/students",
            params = mapOf("userId" to userID),
            network = network,
            naAuthNetwork = tutoringAuthScope,
            resultType = InvitedStudentsResponse::class.java,
            gson = gson,
            apiVersion = "6"
        ).map { it.students }

    }

    /**
     * Wrapper that mirrors the response body; only its students list reaches callers, through the
     * map in getInvitedStudents.
     */
    data class InvitedStudentsResponse(val students: List<InvitedStudentStatusModel>)

}
