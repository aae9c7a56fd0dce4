/*
 * Holds the session to search and the image name to match, given with or without its extension.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

data class GetImagePathParam(
    val sessionID: String,
    val imageName: String
)
