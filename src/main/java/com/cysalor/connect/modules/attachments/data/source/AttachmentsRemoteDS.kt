/*
 * Asks the tutoring API for one session attachment's download URL. It sends the user ID and file
 * ID as parameters through the GET extension, using the injected network and its tutoring-auth
 * scope, and parses the reply into SessionAttachmentURL.
 */
package com.cysalor.connect.modules.attachments.data.source

import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class AttachmentsRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    fun getSessionAttachmentUrl(userID: String, attachmentID: Long): Single<SessionAttachmentURL> {
        // The TypeToken gives Gson the full Type to parse the result into.
        val type = object : TypeToken<SessionAttachmentURL>() {}.type
        return "https://tutoring.api.example/".GET(path = "/sessions/downloadurl", params = mapOf(
            "userId" to userID,
            "fileId" to attachmentID.toString()
        ), resultType = type, network = network, naAuthNetwork = tutoringAuthScope, apiVersion = "6")
    }

    data class SessionAttachmentURL(val url: String)

}
