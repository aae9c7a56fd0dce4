package com.cysalor.nagwalogger

/**
 * Must be implemented by the Context passed to CysalorLogger.init.
 */
interface CysalorLoggerUpload {

    fun uploadLogs()
}
