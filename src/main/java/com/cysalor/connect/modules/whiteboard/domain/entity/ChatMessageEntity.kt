/*
 * Holds one chat message together with the sending student's name and id.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class ChatMessageEntity(
    val studentName: String,
    val studentId: String,
    val message: String
)
