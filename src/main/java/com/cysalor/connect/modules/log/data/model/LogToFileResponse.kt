package com.cysalor.connect.modules.log.data.model

/**
 * The answer of log_to_file: the URL the log file is PUT to.
 */
data class LogToFileResponse(val url: String)
