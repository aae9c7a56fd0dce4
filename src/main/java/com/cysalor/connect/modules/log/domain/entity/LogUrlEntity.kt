package com.cysalor.connect.modules.log.domain.entity

/**
 * Where one log file is uploaded.
 */
data class LogUrlEntity(val url: String)
