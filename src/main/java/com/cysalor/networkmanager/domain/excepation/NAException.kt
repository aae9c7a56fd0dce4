package com.cysalor.networkmanager.domain.excepation

/**
 * The one error type of the network layer. HTTP failures carry the status code, the server's error
 * code and the raw error body in data; the setters that Java callers chain return this.
 */
class NAException @JvmOverloads constructor(val kind: Kind, message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {

    constructor(kind: Kind, cause: Throwable?) : this(kind, cause?.message, cause)

    var data: String? = null
        @JvmSynthetic set
    var statusCode: Int = 0
        @JvmSynthetic set
    var errorCode: Int = 0
        @JvmSynthetic set
    var naLocalizeMessage: String? = null

    fun setData(data: String?): NAException = apply { this.data = data }

    fun setStatusCode(statusCode: Int): NAException = apply { this.statusCode = statusCode }

    fun setErrorCode(errorCode: Int): NAException = apply { this.errorCode = errorCode }

    enum class Kind { HTTP, NETWORK, UNEXPECTED }
}
