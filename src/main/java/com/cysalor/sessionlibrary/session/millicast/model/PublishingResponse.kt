package com.cysalor.sessionlibrary.session.millicast.model

import com.google.gson.annotations.SerializedName

/**
 * Members
 *
 * @property info Alias to data key
 * @property status The status of the response
 */
data class PublishingResponse(
        @SerializedName("data")
        val info: StreamData?,
        @SerializedName("status")
        val status: String
)
