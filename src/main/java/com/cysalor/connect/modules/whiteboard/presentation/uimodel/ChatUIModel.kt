/*
 * Holds one chat message's styled text and sender id, with spacing and separator values that stay
 * mutable after creation.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import android.text.Spanned

data class ChatUIModel(
    val studentId: String,
    val message: Spanned,
    var paddingBottom: Int,
    var paddingTop: Int,
    var hasSeparator: Boolean
)
