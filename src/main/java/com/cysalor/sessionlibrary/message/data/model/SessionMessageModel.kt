package com.cysalor.sessionlibrary.message.data.model

/**
 * A channel message as received: its text and the user id of its sender.
 */
data class SessionMessageModel(val message: String, val userId: String)
