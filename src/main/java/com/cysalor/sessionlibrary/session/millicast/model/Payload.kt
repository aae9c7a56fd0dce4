/*
 * Builds cmd-type command payloads: broadcasters get a publish command and viewers a view command,
 * both wrapping the given PayloadData.
 */
package com.cysalor.sessionlibrary.session.millicast.model

import kotlin.random.Random

data class Payload(
    val type: String = "cmd",
    val transId: Int,
    val name: String,
    val data: PayloadData
){
    companion object {
        private const val PUBLISH = "publish"
        private const val VIEW = "view"

        fun create(data: PayloadData, isBroadcaster: Boolean): Payload {
            return if (isBroadcaster) {
                createPublishPayload(data)
            } else {
                createViewerPayload(data)
            }
        }

        private fun createPublishPayload(data: PayloadData): Payload {
            // nextInt(10000) gives a transId from 0 to 9999, while viewer payloads always use 0.
            return Payload(transId = Random.nextInt(10000), name = PUBLISH, data = data)
        }

        private fun createViewerPayload(data: PayloadData): Payload {
            return Payload(transId = 0, name = VIEW, data = data)
        }
    }
}
