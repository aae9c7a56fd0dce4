/*
 * Pairs a notification count with a flag about the students' latest update.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class NotificationEntity(
    val count: Int,
    val isStudentsLatestUpdate: Boolean
)
